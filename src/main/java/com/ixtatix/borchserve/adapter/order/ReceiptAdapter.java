/*
 * Feeds a RecyclerView with one item_receipt row per Receipt, showing each receipt's creation date
 * and content. The list is held by reference, and rows have no click handling.
 */
package com.ixtatix.borchserve.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.bean.order.option.Receipt;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ReceiptHolder> {

    private List<Receipt> mDatas;
    private LayoutInflater mInflater;


    public ReceiptAdapter(List<Receipt> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public ReceiptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for every later holder.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View inflate = mInflater.inflate(R.layout.item_receipt, parent, false);
        return new ReceiptHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ReceiptHolder holder, int position) {
        // position is always below getItemCount, so a null list is never read here.
        Receipt receipt = mDatas.get(position);
        holder.tvTime.setText(receipt.getCreateDate());
        holder.tvContent.setText(receipt.getContent());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == mDatas ? 0 : mDatas.size();
    }

    class ReceiptHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public ReceiptHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields from itemView through
            // ReceiptAdapter$ReceiptHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
