/*
 * Shows a list of MessageInfo items in a RecyclerView, one row per item, each inflated from
 * item_sys_msg and filled with the message content and creation date. Each MessageInfoHolder binds
 * its two TextViews through ButterKnife when it is constructed. The adapter holds the list it was
 * given rather than a copy, so changes the caller makes to that list appear once the adapter is
 * notified.
 */
package com.ixtatix.borchserve.adapter.pub;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.bean.pub.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MessageInfoHolder> {

    /**
     * The constructor replaces this empty default with its argument, so that argument must not be
     * null.
     */
    private List<MessageInfo> mDatas = new ArrayList<>();
    private LayoutInflater inflater;

    public MsgAdapter(final List<MessageInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public MessageInfoHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // The parent is passed so the layout's XML params apply, and attachToRoot is false because
        // RecyclerView adds the row view itself.
        View inflate = inflater.inflate(R.layout.item_sys_msg, parent, false);
        return new MessageInfoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MessageInfoHolder holder, final int position) {
        MessageInfo orderMsg = mDatas.get(position);
        holder.tvContent.setText(orderMsg.getContent());
        holder.tvTime.setText(orderMsg.getCreateDate());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MessageInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public MessageInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
