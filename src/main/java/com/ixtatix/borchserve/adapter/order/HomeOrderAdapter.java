/*
 * Feeds a home-screen RecyclerView with one item_home_order row per Order. Each bind fills the
 * row's texts, then picks the icon and which action views to show from the order's type and
 * status. It also hooks every click to the OnItemClick callback set through setOnItemClick.
 * Install orders can show test and connect actions and repair orders a repair action, while a tap
 * elsewhere on the row reports onItemClick. The order list is held by reference and never copied.
 */
package com.ixtatix.borchserve.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.bean.order.Order;

import java.util.ArrayList;
import java.util.List;

public class HomeOrderAdapter extends RecyclerView.Adapter<HomeOrderAdapter.OrderHolder> {

    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null; getItemCount treats null as empty.
     */
    private List<Order> mDatas = new ArrayList<>();
    private OnItemClick onItemClick;
    private LayoutInflater mInflater;

    public HomeOrderAdapter(List<Order> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent's context and reused afterwards.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View inflate = mInflater.inflate(R.layout.item_home_order, parent, false);
        return new OrderHolder(inflate);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        final Order order = mDatas.get(position);
        holder.tvCode.setText(order.getCode());
        holder.tvAddress.setText(order.getInstallAddress());
        // Name and mobile are joined with one space, and a null part shows as the text null.
        holder.tvContact.setText(order.getContactName() + " " + order.getContactMobile());
        holder.tvCompany.setText(order.getCompanyName());
        // The count is formatted into the order_unit_fix string resource, fetched through the
        // application instance rather than the parent's context.
        holder.tvSum.setText(String.format(BaseApplication.getInstance().getString(R.string.order_unit_fix), order.getNum()));
        // Keeps only the first ten characters of the creation date. A shorter string throws
        // StringIndexOutOfBoundsException and a null one NullPointerException.
        holder.tvTime.setText(order.getCreateDate().substring(0, 10));


        // Only the two type branches below set the icon and the button visibility. For any other
        // type, the row keeps what the recycled holder last showed.
        Integer type = order.getType();

        //检测
        if (Params.ORDER_TYPE_INSTALL == type) {
            holder.image.setImageResource(R.mipmap.index_middle_icn_01);

            //判断状态,决定是否显示状态按钮
            if (order.getDoneNum() == 0) {
                // tvTest is shown only once doneNum is non-zero, and its listener is attached only
                // then.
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
            if (order.getStatus() == Params.INSTALL_ORDER_TO_INSTALL || order.getStatus() == Params.INSTALL_ORDER_INSTALLING) {
                holder.tvDeal.setVisibility(View.VISIBLE);

            } else {
                holder.tvDeal.setVisibility(View.GONE);
            }

            // Install rows never offer repair. Hiding it here also clears the state left by a
            // repair row that used this holder.
            holder.tvRepair.setVisibility(View.GONE);
        }

        //维修
        if (Params.ORDER_TYPE_REPAIR == type) {

            holder.image.setImageResource(R.mipmap.index_middle_icn_02);

            holder.tvDeal.setVisibility(View.GONE);
            holder.tvTest.setVisibility(View.GONE);

            if (Params.REPAIR_ORDER_TO_REPAIR == order.getStatus()) {
                holder.tvRepair.setVisibility(View.VISIBLE);
            } else {
                holder.tvRepair.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(order);
                }
            }
        });

        // The connect and repair listeners are attached on every bind, whatever their visibility.
        // A GONE view receives no taps, so only visible ones report.
        holder.tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onConnectClick(order);
                }
            }
        });

        holder.tvRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onRepairClick(order);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.tv_company)
        TextView tvCompany;
        @Bind(R.id.tv_sum)
        TextView tvSum;
        @Bind(R.id.tv_connect)
        TextView tvDeal;
        @Bind(R.id.tv_test)
        TextView tvTest;
        @Bind(R.id.tv_repair)
        TextView tvRepair;
        @Bind(R.id.tv_contact)
        TextView tvContact;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        public OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the row's four tap targets; each receives the bound Order.
     */
    public interface OnItemClick {
        void onItemClick(Order order);

        void onTestClick(Order order);

        void onConnectClick(Order order);

        void onRepairClick(Order order);
    }
}
