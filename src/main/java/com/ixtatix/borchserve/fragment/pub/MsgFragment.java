/*
 * Shows one list of messages, read or unread, chosen by the flag that newInstance stores in the
 * arguments. The list view's refresh and load-more callbacks both call getData, which asks
 * MsgPresenter for the whole list and replaces mDatas. On the unread page, a successful load is
 * followed by marking all messages read. An ERefreshSysMsg event resets and refreshes the list.
 * The bus is registered in init and unregistered in onDestroyView, before the views are unbound.
 */
package com.ixtatix.borchserve.fragment.pub;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.adapter.pub.MsgAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.pub.MessageInfo;
import com.ixtatix.borchserve.event.ERefreshSysMsg;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.impl.MsgPresenter;
import mvp.coolding.borchserve.view.pub.IMsgView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述	      消息页面fragment
 *
 */

public class MsgFragment extends BorchFragment implements IMsgView {
    /**
     * Argument key for the read flag; newInstance writes it and getData reads it.
     */
    private static final String ISREAD = "isRead";
    private MsgPresenter mPresenter;

    @Bind(R.id.rl_order_msg)
    RefreshLoadView mRlOrderMsg;
    private MsgAdapter mAdapter;

    /**
     * This is the list object handed to MsgAdapter in init; getData only clears and refills it and
     * never reassigns it.
     */
    private List<MessageInfo> mDatas = new ArrayList<>();


    /**
     * 收到刷新事件，刷新页面
     *
     * @param sysMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSysMsg(ERefreshSysMsg sysMsg) {

        // Runs on the main thread, and only while the subscription made in init is still active.
        mRlOrderMsg.resetAndRefresh();
    }


    /**
     * @param isRead true为已读消息，false为未读消息
     * @return MsgFragment
     */
    public static MsgFragment newInstance(boolean isRead) {

        Bundle args = new Bundle();
        args.putBoolean(ISREAD, isRead);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_msg);
        // Views are bound before super.onCreateView runs, so code reached from that call finds
        // mRlOrderMsg set.
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);

    }

    @Override
    public void init() {
        registerEventBus();

        mPresenter = new MsgPresenter();
        mPresenter.attach(this, new DataInteractor());

        mAdapter = new MsgAdapter(mDatas);
    }

    @Override
    public void initView() {

        mRlOrderMsg.setAdapter(mAdapter);
        mRlOrderMsg.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void loadData() {

    }

    private void getData() {
        // Requires arguments set by newInstance, otherwise getArguments() is null. true maps to
        // Params.YES and false to Params.NO.
        mPresenter
                .getUnReadOrReadList(getArguments().getBoolean(ISREAD) ? Params.YES : Params.NO, new ICallBack<List<MessageInfo>, String>() {
                    @Override
                    public void onSuccess(List<MessageInfo> result) {
                        mDatas.clear();
                        mRlOrderMsg.refreshSuccess(1);
                        mDatas.addAll(result);
                        mAdapter.notifyDataSetChanged();
                        // The unread page marks everything read once it has the unread list.
                        if (!getArguments().getBoolean(ISREAD)) {
                            setAllRead();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // getData cannot tell whether a refresh or a load-more started it, so both
                        // states are ended.
                        mRlOrderMsg.refreshFail();
                        mRlOrderMsg.loadMoreFail();
                        showSnackbar(mRlOrderMsg,result);

                    }
                });
    }

    private void setAllRead() {
        //未读消息页面设置全部已读，结果不用处理
        mPresenter.setAllRead(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String result) {

            }
        });
    }


    @Override
    public void setListener() {

        mRlOrderMsg.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo) {
                getData();
            }

            @Override
            public void onLoadMore(int pageNo) {
                // pageNo is not passed on, so load-more fetches and replaces the full list just as
                // refresh does.
                getData();

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops refreshSysMsg from running after mRlOrderMsg has been
        // set to null.
        unRegisterEventBus();
        ButterKnife.unbind(this);
    }
}
