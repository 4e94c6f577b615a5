/*
 * Turns a list of MachineCate items into RecyclerView rows that reuse the item_machine_set layout.
 * The adapter keeps the list reference it was given, so changes made to that list show only after
 * the caller notifies the adapter. onCreateViewHolder inflates a row and the holder binds its
 * views through ButterKnife. onBindViewHolder then fills the name and remark, hides the code parts
 * and attaches a click handler that reports the row's position and category id to the
 * OnClickListener.
 */
package com.ixtatix.borchserve.adapter.order.select;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.adapter.OnClickListener;
import com.ixtatix.borchserve.bean.order.select.MachineCate;

import java.util.List;

/**
 * Lists machine categories in the shared item_machine_set row, showing the name and the remark.
 */
public class MachineCateAdapter extends RecyclerView.Adapter<MachineCateAdapter.MachineHolder> {

    private LayoutInflater mInflater;
    private List<MachineCate> mDatas;
    private OnClickListener onClickListener;

    public MachineCateAdapter(List<MachineCate> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Its constructor calls ButterKnife.bind, which fills the annotated fields; the holder is
     * unusable if the layout lacks any of these ids.
     */
    class MachineHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name_label)
        TextView tvNameLabel;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_code_label)
        TextView tvCodeLabel;
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.ll_code)
        LinearLayout llCode;
        @Bind(R.id.tv_remark)
        TextView tvRemark;

        public MachineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public MachineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and is then reused for every
        // later row.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because the RecyclerView adds the row itself; attaching it here
        // would give the row a parent twice.
        View view = mInflater.inflate(R.layout.item_machine_set, parent, false);
        MachineHolder holder = new MachineHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MachineHolder holder, final int position) {
        final MachineCate machineCate = mDatas.get(position);
        // The shared layout's label is overwritten on every bind with this fixed category-name
        // text.
        holder.tvNameLabel.setText("分类名称");
        // Both the code container and the code text are hidden on every bind, so no row from this
        // adapter shows a code, even after recycling.
        holder.llCode.setVisibility(View.GONE);
        holder.tvName.setText(machineCate.getName());
        holder.tvRemark.setText(machineCate.getRemark());
        holder.tvCode.setVisibility(View.GONE);
        // A click handler is attached only if a listener was already set when the row was bound.
        // The handler reads the field when it is clicked, so a listener set later still receives
        // clicks from rows bound earlier.
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position passed is the one captured at bind time. For example, a row
                    // bound at position 2 reports 2 together with the id of mDatas.get(2).
                    onClickListener.onItemClick(position, machineCate.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never indexes into it.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Set this before the list is shown, because rows bound while no listener was set get no click
     * handler until they are bound again.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
