/*
 * Shows a paged list of bill messages of one type, check or dispatch, chosen by the argument
 * newInstance stores. getData asks the presenter for the requested page, and its MyCallback either
 * replaces or appends to mDatas, the list the adapter renders. Tapping a message opens the order
 * detail screen, and an ERefreshActivity event aimed at this class flags matching bills as
 * noticed. onDestroyView unregisters from the event bus and cancels pending requests before the
 * view is unbound.
 */
package com.ixtatix.borchserve.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderDetailActivity;
import com.ixtatix.borchserve.adapter.message.MessageListAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.message.BillMessage;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.home.MessageFragment;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.message.impl.MessagePresenter;
import mvp.coolding.borchserve.view.message.IMessageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MessageListFragment extends BorchFragment implements IMessageView {
    @Bind(R.id.rlv_message)
    RefreshLoadView mRlvMessage;

    /**
     * Shared by reference with the adapter. Callbacks change it in place and then notify the
     * adapter, so reassigning it would leave the adapter showing a stale list.
     */
    private List<BillMessage> mDatas = new ArrayList<>();
    private CompositeSubscription mSubscription;
    private MessagePresenter mPresenter;
    private MessageListAdapter mAdapter;
    private int messageType;

    /**
     * The type must be stored here because init reads it back from the arguments, and a fragment
     * built without newInstance has no arguments to read.
     */
    public static MessageListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(Params.BILL_TYPE, type);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_message_list);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        registerEventBus();
        messageType = getArguments().getInt(Params.BILL_TYPE);
        mPresenter = new MessagePresenter();
        mPresenter.attach(this, new DataInteractor());
        mSubscription = new CompositeSubscription();
        mAdapter = new MessageListAdapter(mDatas, messageType);
    }

    @Override
    public void initView() {
        mRlvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlvMessage.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        getData(true, 1);
    }

    /**
     * Every fetch, whether refresh or load-more, first posts an event aimed at MessageFragment.
     * Type 2 uses findCheckMsg and type 1 uses findDispatchMsg, both with a page size of 10.
     */
    private void getData(boolean isRefresh, int page) {
        //更新主页面的通知
        postEvent(new ERefreshActivity(MessageFragment.class));
        // The two checks are independent. A type matching neither still posts the event but
        // fetches nothing, so no callback ends the list view's refresh or load-more state.
        if (messageType == Params.MESSAGE_CHECK) {
            // Each request is kept in mSubscription so onDestroyView can cancel it before its
            // callback reaches the list view.
            Subscription subscription = mPresenter.findCheckMsg(page, Params.PAGE_SIZE, new MyCallback(isRefresh));
            mSubscription.add(subscription);
        }
        if (messageType == Params.MESSAGE_ORDER) {
            Subscription subscription = mPresenter.findDispatchMsg(page, Params.PAGE_SIZE, new MyCallback(isRefresh));
            mSubscription.add(subscription);
        }
    }

    @Override
    public void setListener() {
        mRlvMessage.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo) {
                getData(true, pageNo);
            }

            @Override
            public void onLoadMore(int pageNo) {
                getData(false, pageNo);
            }
        });
        mAdapter.setOnClickMsgListener(new MessageListAdapter.OnClickMsgListener() {
            @Override
            public void onClickMsg(Long billId, int orderType) {
                // Defaults to the install status, which an order message with an unrecognised
                // order type keeps. Example: an order message with ORDER_TYPE_REPAIR sends
                // REPAIR_ORDER_TO_REPAIR, while every check message sends 5 whatever its order
                // type.
                int orderStatus = Params.INSTALL_ORDER_TO_INSTALL;
                if (messageType == Params.MESSAGE_ORDER) {
                    if (orderType == Params.ORDER_TYPE_INSTALL) orderStatus = Params.INSTALL_ORDER_TO_INSTALL;
                    if (orderType == Params.ORDER_TYPE_REPAIR) orderStatus = Params.REPAIR_ORDER_TO_REPAIR;
                }
                if (messageType == Params.MESSAGE_CHECK) {
                    orderStatus = 5;
                }
                Intent itt = new Intent(getContext(), OrderDetailActivity.class);
                itt.putExtra(Params.BILL_ID, billId);
                itt.putExtra(Params.ORDER_STATUS, orderStatus);
                itt.putExtra(Params.ORDER_TYPE, orderType);
                startActivity(itt);
            }
        });
    }

    /**
     * Runs on the main thread because it changes mDatas and the adapter. Every registered
     * MessageListFragment receives the event, so a fragment of either type flags its own entries
     * for a matching bill.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        if (e != null && e.getTargetCls() == MessageListFragment.class) {
            // The event params must hold a Long under BILL_ID. The loop compares it with equals,
            // so every entry with that bill id is flagged, duplicates included.
            Long id = (Long) e.getParams().get(Params.BILL_ID);
            for (BillMessage billMessage : mDatas) {
                if (id.equals(billMessage.getBillId())) {
                    billMessage.setNoticeService(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        unRegisterEventBus();
        // Cancelling pending requests here stops their callbacks from using mRlvMessage after
        // unbind sets it to null.
        mSubscription.unsubscribe();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class MyCallback implements ICallBack<Page<BillMessage>, String> {

        private boolean isRefresh;

        public MyCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }


        @Override
        public void onSuccess(Page<BillMessage> result) {
            Integer totalPages = result.getTotalPages();
            if (isRefresh) {
                // Clearing comes before addAll, so a refresh replaces the list. Example: a refresh
                // returning 10 items leaves 10, and a following load-more returning 3 leaves 13.
                mDatas.clear();
                mRlvMessage.refreshSuccess(totalPages);
            } else {
                mRlvMessage.loadMoreSuccess(totalPages);
            }
            mDatas.addAll(result.getContent());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String result) {
            if (isRefresh) {
                mRlvMessage.refreshFail();
            } else {
                mRlvMessage.loadMoreFail();
            }
            showSnackbar(mRlvMessage, result);
        }
    }
}
