/*
 * Lists one bill's receipt records page by page in a RefreshLoadView, with a floating button that
 * opens ReceiptActivity for the same bill and order type. getData asks ReceiptPresenter for one
 * page: a refresh clears mDatas before appending, while a load-more only appends. The adapter
 * holds the same list, so notifyDataSetChanged shows the change. Swipe, load-more and an EventBus
 * event for this class all lead back to the view's refresh or load calls.
 */
package com.ixtatix.borchserve.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.receipt.ReceiptActivity;
import com.ixtatix.borchserve.adapter.order.ReceiptAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.option.Receipt;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.option.impl.ReceiptPresenter;
import mvp.coolding.borchserve.view.order.option.IReceiptView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 收款记录
 */
public class ReceiptListFragment extends BorchFragment implements IReceiptView {
    @Bind(R.id.rlv_receipt)
    RefreshLoadView mRlvReceipt;
    @Bind(R.id.fab_add_receipt)
    FloatingActionButton mFabAddReceipt;
    private CompositeSubscription mSubscription;
    private ReceiptPresenter mPresenter;
    /**
     * This same list object is given to the adapter in initView, so it is changed in place with
     * clear and addAll and is never replaced.
     */
    private List<Receipt> mDatas = new ArrayList<>();
    private ReceiptAdapter mAdapter;
    /**
     * getLong returns 0 when the key is missing, so this is never null once init has run.
     */
    private Long billId;
    private int orderType;

    /**
     * billId and orderType must be non-null because putLong and putInt unbox them; without
     * hideFloat, init treats the button as visible.
     */
    public static ReceiptListFragment newInstance(Long billId, Integer orderType) {
        Bundle args = new Bundle();
        args.putLong(Params.BILL_ID, billId);
        args.putInt(Params.ORDER_TYPE, orderType);
        ReceiptListFragment fragment = new ReceiptListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ReceiptListFragment newInstance(Long billId, Integer orderType, boolean hideFloat) {
        Bundle args = new Bundle();
        args.putLong(Params.BILL_ID, billId);
        args.putInt(Params.ORDER_TYPE, orderType);
        // Stored under a literal key that init reads back with a false default.
        args.putBoolean("hideFloat", hideFloat);
        ReceiptListFragment fragment = new ReceiptListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_receipt_list);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        registerEventBus();
        mSubscription = new CompositeSubscription();
        mPresenter = new ReceiptPresenter();
        mPresenter.attach(this, new DataInteractor());
        billId = getArguments().getLong(Params.BILL_ID);
        // Falls back to ORDER_TYPE_INSTALL when no order type was passed.
        orderType = getArguments().getInt(Params.ORDER_TYPE, Params.ORDER_TYPE_INSTALL);
        if (getArguments().getBoolean("hideFloat", false)) {
            // This works here because onCreateView binds the views before calling super.
            mFabAddReceipt.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mRlvReceipt.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReceiptAdapter(mDatas);
        mRlvReceipt.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // The first load is a refresh of page 1.
        getData(true, 1);
    }

    private void getData(final boolean isRefresh, int page) {
        Subscription receiptPage = mPresenter.findReceiptPage(billId, page, orderType, new ICallBack<Page<Receipt>, String>() {
            @Override
            public void onSuccess(Page<Receipt> result) {
                // Both paths pass totalPages to the view; for example, a refresh that returns page
                // 1 of 3 leaves only page 1's items in mDatas, and a later load-more of page 2
                // appends its items after them.
                Integer totalPages = result.getTotalPages();
                if (isRefresh) {
                    mDatas.clear();
                    mRlvReceipt.refreshSuccess(totalPages);
                } else {
                    mRlvReceipt.loadMoreSuccess(totalPages);
                }
                mDatas.addAll(result.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
                // On failure the view is told which kind of load failed, and mDatas stays as it
                // was.
                if (isRefresh) {
                    mRlvReceipt.refreshFail();
                } else {
                    mRlvReceipt.loadMoreFail();
                }
                showSnackbar(mRlvReceipt, result);
            }
        });
        mSubscription.add(receiptPage);
    }

    @Override
    public void setListener() {
        mRlvReceipt.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo) {
                // A refresh always asks for page 1 and ignores pageNo, while a load-more uses the
                // page number the view supplies.
                getData(true, 1);
            }

            @Override
            public void onLoadMore(int pageNo) {
                getData(false, pageNo);
            }
        });
        mFabAddReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReceiptActivity.class);
                intent.putExtra(Params.BILL_ID, billId);
                intent.putExtra(Params.ORDER_TYPE, orderType);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        if (null != e && ReceiptListFragment.class.equals(e.getTargetCls())) {
            // Goes through the view's reset instead of calling getData directly.
            mRlvReceipt.resetAndRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        unRegisterEventBus();
        // Unsubscribing before ButterKnife.unbind drops pending page callbacks while the view
        // fields are still set.
        mSubscription.unsubscribe();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
