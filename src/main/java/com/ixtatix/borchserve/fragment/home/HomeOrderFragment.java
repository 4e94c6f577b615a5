/*
 * Shows one paged, pull-to-refresh list of orders, filtered by the type and status strings in its
 * arguments. getData is the only loading path. A refresh clears mDatas before adding the page,
 * while a load-more appends, and both report the total page count to the RefreshLoadView. Taps
 * open the detail, connect or connected screens with the order's values. While its view exists,
 * the fragment listens for ERefreshActivity events aimed at its class, and either drops one order
 * locally or reloads the list.
 */
package com.ixtatix.borchserve.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderDetailActivity;
import com.ixtatix.borchserve.activity.order.install.ConnectActivity;
import com.ixtatix.borchserve.activity.order.install.ConnectedActivity;
import com.ixtatix.borchserve.adapter.order.HomeOrderAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.Order;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.OrderPresenter;
import mvp.coolding.borchserve.view.order.IOrderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页的一页单据：按状态筛选的安装单、维修单或两者
 */
public class HomeOrderFragment extends BorchFragment implements IOrderView {

    private static final String TASK_STATUS = "TASK_STATUS";
    private static final String REPAIR_STATUS = "REPAIR_STATUS";

    @Bind(R.id.rlv_order)
    RefreshLoadView mRlvOrder;

    private List<Order> mDatas = new ArrayList<>();
    private HomeOrderAdapter mAdapter;
    private OrderPresenter mPresenter;
    private CompositeSubscription mSubscription;

    /** 全部单据 */
    public static HomeOrderFragment newInstance(String taskStatus, String repairStatus) {
        return newInstance(taskStatus, repairStatus, 0);
    }

    /** type 1 安装单，2 维修单，0 全部 */
    public static HomeOrderFragment newInstance(String taskStatus, String repairStatus, int type) {
        // The values go into the arguments Bundle, so they survive the fragment being recreated
        // and are read back by getData on every request.
        Bundle args = new Bundle();
        args.putString(TASK_STATUS, taskStatus);
        args.putString(REPAIR_STATUS, repairStatus);
        args.putInt(Params.ORDER_TYPE, type);
        HomeOrderFragment fragment = new HomeOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_order);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        // This pairs with unRegisterEventBus in onDestroyView, so events arrive only between those
        // two calls.
        registerEventBus();
        mSubscription = new CompositeSubscription();
        mPresenter = new OrderPresenter();
        mPresenter.attach(this, new DataInteractor());
        // mDatas is handed to the adapter here. Later code edits this same list in place and then
        // notifies the adapter, rather than replacing the list.
        mAdapter = new HomeOrderAdapter(mDatas);
    }

    @Override
    public void initView() {
        mRlvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlvOrder.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        getData(true, 1);
    }

    private void getData(final boolean isRefresh, int page) {
        Bundle args = getArguments();
        // The type and both status strings come from the arguments. The two trailing nulls leave
        // the remaining two query values unset.
        mSubscription.add(mPresenter.findOrderByPage(page, Params.PAGE_SIZE, args.getInt(Params.ORDER_TYPE), args.getString(TASK_STATUS),
                args.getString(REPAIR_STATUS), null, null, new ICallBack<Page<Order>, String>() {
                    @Override
                    public void onSuccess(Page<Order> result) {
                        // A refresh empties the list before adding the new page, so old rows don't
                        // remain. A load-more keeps them and appends. Both pass totalPages, which
                        // is 0 when Page has none.
                        if (isRefresh) {
                            mDatas.clear();
                            mRlvOrder.refreshSuccess(result.getTotalPages());
                        } else {
                            mRlvOrder.loadMoreSuccess(result.getTotalPages());
                        }
                        mDatas.addAll(result.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String result) {
                        // The failure call matches the kind of request, so the view can end the
                        // refresh or load-more it started. The message is then shown in a
                        // Snackbar.
                        if (isRefresh) {
                            mRlvOrder.refreshFail();
                        } else {
                            mRlvOrder.loadMoreFail();
                        }
                        showSnackbar(mRlvOrder, result);
                    }
                }));
    }

    @Override
    public void setListener() {
        // The view supplies the page number. onRefresh and onLoadMore both go through getData and
        // differ only in whether the list is replaced.
        mRlvOrder.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo) {
                getData(true, pageNo);
            }

            @Override
            public void onLoadMore(int pageNo) {
                getData(false, pageNo);
            }
        });
        mAdapter.setOnItemClick(new HomeOrderAdapter.OnItemClick() {
            @Override
            public void onItemClick(Order order) {
                toDetail(order);
            }

            @Override
            public void onTestClick(Order order) {
                Intent intent = new Intent(getContext(), ConnectedActivity.class);
                intent.putExtra(Params.BILL_ID, order.getId());
                startActivity(intent);
            }

            @Override
            public void onConnectClick(Order order) {
                // ConnectActivity also receives the total and done counts, each of which is 0 if
                // the order had no value.
                Intent intent = new Intent(getContext(), ConnectActivity.class);
                intent.putExtra(Params.BILL_ID, order.getId());
                intent.putExtra(Params.TOTAL_NUM, order.getNum());
                intent.putExtra(Params.DONE_NUM, order.getDoneNum());
                startActivity(intent);
            }

            @Override
            public void onRepairClick(Order order) {
                toDetail(order);
            }
        });
    }

    /**
     * The detail screen receives the id, company id, status and type. Each getter turns null into
     * 0, so every extra is a non-null number.
     */
    private void toDetail(Order order) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra(Params.BILL_ID, order.getId());
        intent.putExtra(Params.COMPANY_ID, order.getCompanyId());
        intent.putExtra(Params.ORDER_STATUS, order.getStatus());
        intent.putExtra(Params.ORDER_TYPE, order.getType());
        startActivity(intent);
    }

    /**
     * 单据有变化：带 DEL_FLAG 的单据已离开首页的状态，从列表去掉；否则重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        // Events aimed at other classes are ignored. Every HomeOrderFragment instance matches, so
        // each page handles the same event.
        if (e != null && e.getTargetCls() == HomeOrderFragment.class) {
            // BILL_ID must be stored as a Long, because any other type throws ClassCastException
            // here. An absent BILL_ID gives null, which matches no order.
            Long billId = (Long) e.getParam(Params.BILL_ID);
            // Boolean.TRUE.equals treats a DEL_FLAG that is absent or false as a request to
            // reload.
            if (Boolean.TRUE.equals(e.getParam(Params.DEL_FLAG))) {
                Iterator<Order> iterator = mDatas.iterator();
                while (iterator.hasNext()) {
                    // getId never returns null, so equals always runs. Every row with this id is
                    // removed; for example, bill 42 listed twice loses both rows. Removing through
                    // the iterator avoids ConcurrentModificationException.
                    if (iterator.next().getId().equals(billId)) {
                        iterator.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Without the flag, the whole list is reloaded through the view.
                mRlvOrder.resetAndRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops events and pending requests before super and the unbind release the views.
        unRegisterEventBus();
        mSubscription.unsubscribe();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
