/*
 * Feeds an order-list RecyclerView with one item_order row per Order, showing its code, status
 * name, creation date and company name. Each bind then decides from the order's type and status
 * which of the test, connect, evaluate and repair views to show. It attaches click listeners that
 * report to the OnItemClick callback set through setOnItemClick. Each action listener is attached
 * only when its view is shown, and install and repair orders each have their own to-evaluate
 * status constant. A tap on the row itself reports onItemClick, and the caller's list is held by
 * reference.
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
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.bean.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    /**
     * Replaced by the constructor's argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private List<Order> mDatas = new ArrayList<>();
    private OnItemClick onItemClick;
    private LayoutInflater mInflater;

    public OrderAdapter(List<Order> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built once from the first parent's context and reused for later holders.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View inflate = mInflater.inflate(R.layout.item_order, parent, false);
        return new OrderHolder(inflate);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        final Order order = mDatas.get(position);
        holder.tvOrderNum.setText(order.getCode());

        // Read once and reused by every status check below.
        Integer status = order.getStatus();

        holder.tvStatus.setText(order.getStatusName());
        // Unlike the home list, this shows the full creation date string with no trimming.
        holder.tvTime.setText(order.getCreateDate());

        holder.tvName.setText(order.getCompanyName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(order);
                }
            }
        });

        // Each type branch sets the visibility of all four action views, so a recycled holder
        // shows nothing stale. A type matching neither branch keeps the previous row's visibility.
        Integer type = order.getType();

        //检测
        if (Params.ORDER_TYPE_INSTALL == type) {

            //判断状态,决定是否显示状态按钮
            if (order.getDoneNum() == 0) {
                // Hidden while doneNum is zero. Any listener left from an earlier bind stays in
                // place, but a GONE view gets no taps.
                holder.tvTest.setVisibility(View.GONE);
            } else {

                holder.tvTest.setVisibility(View.VISIBLE);
                holder.tvTest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onTestClick(order);
                        }
                    }
                });
            }

            //连接处理
            if (status == Params.INSTALL_ORDER_TO_INSTALL || status == Params.INSTALL_ORDER_INSTALLING) {
                holder.tvConnect.setVisibility(View.VISIBLE);
                holder.tvConnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onConnectClick(order);
                        }
                    }
                });
            } else {
                holder.tvConnect.setVisibility(View.GONE);
            }

            // Orders to evaluate show the evaluate button, for both types.
            if (status == Params.INSTALL_ORDER_TO_EVALUATE) {
                holder.tvEvaluate.setVisibility(View.VISIBLE);
                holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onEvaluateClick(order);
                        }
                    }
                });
            } else {
                holder.tvEvaluate.setVisibility(View.GONE);
            }

            // Install rows never offer repair, which also resets a holder last used by a repair
            // row.
            holder.tvRepair.setVisibility(View.GONE);
        }

        //维修
        if (Params.ORDER_TYPE_REPAIR == type) {

            // Repair rows never offer test or connect.
            holder.tvTest.setVisibility(View.GONE);
            holder.tvConnect.setVisibility(View.GONE);

            // Only orders to repair offer repair.
            if (status == Params.REPAIR_ORDER_TO_REPAIR) {
                holder.tvRepair.setVisibility(View.VISIBLE);

                holder.tvRepair.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onRepairClick(order);
                        }
                    }
                });

            } else {
                holder.tvRepair.setVisibility(View.GONE);
            }

            // Repair orders use their own to-evaluate constant, separate from
            // INSTALL_ORDER_TO_EVALUATE above.
            if (status == Params.REPAIR_ORDER_TO_EVALUATE) {
                holder.tvEvaluate.setVisibility(View.VISIBLE);
                holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onEvaluateClick(order);
                        }
                    }
                });
            } else {
                holder.tvEvaluate.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_num)
        TextView tvOrderNum;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_connect)
        TextView tvConnect;
        @Bind(R.id.tv_test)
        TextView tvTest;
        @Bind(R.id.tv_repair)
        TextView tvRepair;
        @Bind(R.id.tv_evaluate)
        TextView tvEvaluate;

        public OrderHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields below from itemView. They are package-visible so the binder
            // can assign them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the row and its four action views; unlike the home list, this one adds
     * onEvaluateClick.
     */
    public interface OnItemClick {
        void onItemClick(Order order);

        void onTestClick(Order order);

        void onConnectClick(Order order);

        void onEvaluateClick(Order order);

        void onRepairClick(Order order);
    }

}
