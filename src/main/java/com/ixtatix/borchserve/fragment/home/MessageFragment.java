package com.ixtatix.borchserve.fragment.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.adapter.message.MessagePagerAdapter;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.message.MessageNum;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.event.ERefreshSysMsg;
import com.ixtatix.borchserve.event.EToSysMsg;
import com.module.mvp.model.ICallBack;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.message.impl.MessagePresenter;
import mvp.coolding.borchserve.view.message.IMessageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * 消息：派工消息、验收消息（带未读数）和系统消息三页
 */
public class MessageFragment extends BorchFragment implements IMessageView {

    private static final int PAGE_SYS_MSG = 2;

    @Bind(R.id.tl_message)
    TabLayout mTlMessage;
    @Bind(R.id.vp_message)
    ViewPager mVpMessage;

    private MessagePagerAdapter mAdapter;
    private MessagePresenter mPresenter;
    private CompositeSubscription mSubscription;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_message);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        registerEventBus();
        mSubscription = new CompositeSubscription();
        mPresenter = new MessagePresenter();
        mPresenter.attach(this, new DataInteractor());
        mAdapter = new MessagePagerAdapter(getChildFragmentManager());
    }

    @Override
    public void initView() {
        mVpMessage.setAdapter(mAdapter);
        mVpMessage.setOffscreenPageLimit(2);
        mTlMessage.setupWithViewPager(mVpMessage);
        for (int i = 0; i < mTlMessage.getTabCount(); i++) {
            mTlMessage.getTabAt(i).setCustomView(mAdapter.getTabView(i));
        }
    }

    @Override
    public void loadData() {
        getMessageNum();
    }

    private void getMessageNum() {
        mSubscription.add(mPresenter.getMessageNum(new ICallBack<MessageNum, String>() {
            @Override
            public void onSuccess(MessageNum result) {
                showNum(mAdapter.getTvOrderNum(), result.getDispatch());
                showNum(mAdapter.getTvCheckNum(), result.getCheck());
            }

            @Override
            public void onFail(String result) {
                showSnackbar(mVpMessage, result);
            }
        }));
    }

    private void showNum(TextView tvNum, int num) {
        tvNum.setText(String.valueOf(num));
        tvNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        mTlMessage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mAdapter.changeTabSelect(tab, mVpMessage);
                if (tab.getPosition() == PAGE_SYS_MSG) {
                    postEvent(new ERefreshSysMsg());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mAdapter.changeTabNormal(tab, mVpMessage);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /** 单据消息有变化时刷新未读数 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        if (e != null && e.getTargetCls() == MessageFragment.class) {
            getMessageNum();
        }
    }

    /** 切到系统消息并刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSysMsg(EToSysMsg e) {
        if (mTlMessage.getSelectedTabPosition() == PAGE_SYS_MSG) {
            postEvent(new ERefreshSysMsg());
        } else {
            mTlMessage.getTabAt(PAGE_SYS_MSG).select();
        }
    }

    @Override
    public void onDestroyView() {
        unRegisterEventBus();
        mSubscription.unsubscribe();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
