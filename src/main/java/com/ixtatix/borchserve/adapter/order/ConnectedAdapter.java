/*
 * Feeds a RecyclerView with one item_connected row per connected machine and fills each row's
 * texts from a ConnectedMachine. A click on a row's tv_test view goes to the listener set through
 * setOnClickListener, along with the row position and the machine id. The list is held by
 * reference, so the caller updates it and notifies the adapter itself.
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
import com.ixtatix.borchserve.adapter.OnClickListener;
import com.ixtatix.borchserve.bean.order.ConnectedMachine;

import java.util.List;

public class ConnectedAdapter extends RecyclerView.Adapter<ConnectedAdapter.ConnectedHolder> {

    private List<ConnectedMachine> mDatas;
    private LayoutInflater mInflater;
    private OnClickListener onClickListener;

    public ConnectedAdapter(List<ConnectedMachine> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public ConnectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later
        // holder.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View inflate = mInflater.inflate(R.layout.item_connected, parent, false);
        return new ConnectedHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ConnectedHolder holder, final int position) {
        final ConnectedMachine c = mDatas.get(position);
        holder.tvMachineLCode.setText(c.getCode());
        holder.tvMachineName.setText(c.getName());
        holder.tvControllerModel.setText(c.getControlModel());
        holder.tvCollectorModel.setText(c.getColleModel());
        holder.tvCollectorCode.setText(c.getColleSerial());
        holder.tvTime.setText(c.getCreateDate());

        // A new listener replaces the holder's old one on every bind. position and c are captured
        // here, so a click reports the values from this bind.
        holder.tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set does nothing.
                if (onClickListener != null) {
                    onClickListener.onItemClick(position, c.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and onBindViewHolder is never
        // called.
        return null == mDatas ? 0 : mDatas.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ConnectedHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_test)
        TextView tvTest;

        @Bind(R.id.tv_machineL_code)
        TextView tvMachineLCode;

        @Bind(R.id.tv_machine_name)
        TextView tvMachineName;

        @Bind(R.id.tv_controller_model)
        TextView tvControllerModel;

        @Bind(R.id.tv_collector_model)
        TextView tvCollectorModel;

        @Bind(R.id.tv_collector_code)
        TextView tvCollectorCode;

        @Bind(R.id.tv_time)
        TextView tvTime;


        public ConnectedHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields below from itemView. They stay package-visible because the
            // binder assigns them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
