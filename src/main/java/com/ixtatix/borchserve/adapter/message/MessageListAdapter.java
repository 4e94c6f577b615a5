/*
 * Shows a list of bill messages in a RecyclerView, one text row per message. Each row's text
 * depends on the adapter's type and on the message's bill type. Rows also show a tip marker based
 * on the message's notice flag. A tap on the text is passed to an optional listener along with the
 * bill id and bill type.
 */
package com.ixtatix.borchserve.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.bean.message.BillMessage;

import java.util.List;

public class MessageListAdapter extends  RecyclerView.Adapter<MessageListAdapter.MessageHolder> {

    private LayoutInflater mInflater;
    private List<BillMessage> mDatas;
    /**
     * Params.MESSAGE_ORDER or Params.MESSAGE_CHECK chooses the row wording; any other value leaves
     * every row's text empty.
     */
    private int type ;
    private OnClickMsgListener onClickMsgListener;


    public MessageListAdapter(List<BillMessage> mDatas, int type) {
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent's context and reused for later rows.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View inflate = mInflater.inflate(R.layout.item_message, parent, false);
        return new MessageHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final BillMessage msg=mDatas.get(position);
        // The marker shows while getNoticeService is false; INVISIBLE still keeps its space, so
        // row text does not shift.
        holder.noticeTip.setVisibility(msg.getNoticeService() ? View.INVISIBLE : View.VISIBLE);
        Integer billType=msg.getBillType();
        String  content="";
        if(type==Params.MESSAGE_ORDER){
            content="系统向您派发了一张";
            // In order mode, a bill type that matches neither the install nor the repair constant
            // leaves only the opening phrase.
            if(billType==Params.ORDER_TYPE_INSTALL){
                content+="安装订单，请及时处理！\n订单号："+msg.getBillCode();
            }
            if(billType==Params.ORDER_TYPE_REPAIR){
                content+="维修订单，请及时处理！\n订单号："+msg.getBillCode();
            }
        }
        // Check mode appends to the empty string, so its text is just the check notice plus the
        // bill code.
        if(type==Params.MESSAGE_CHECK){
            content+="用户已验收，点击查看详情！\n订单号："+msg.getBillCode();
        }
        holder.tvContent.setText(content);
        // A new click handler is set on each bind and captures this position's message, so a
        // recycled row reports the message bound to it most recently.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the rows are bound.
                if (onClickMsgListener != null) {
                    onClickMsgListener.onClickMsg(msg.getBillId(), msg.getBillType());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas==null?0:mDatas.size();
    }

    public void setOnClickMsgListener(OnClickMsgListener onClickMsgListener) {
        this.onClickMsgListener = onClickMsgListener;
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.notice_tip)
        View noticeTip;
        @Bind(R.id.tv_content)
        TextView     tvContent;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    public interface OnClickMsgListener {
        /**
         * Receives the tapped message's bill id and bill type.
         */
        void onClickMsg(Long orderId,int billType);
    }
}
