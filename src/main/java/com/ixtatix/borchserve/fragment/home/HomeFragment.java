/*
 * Builds the home screen from a collapsing app bar, a latest-message line and a tabbed ViewPager
 * of order lists. init creates the presenter, the subscription set and the pager adapter. initView
 * links the pager and the tabs, and loadData fetches the newest message. setListener handles tab
 * styling, taps on the message and app bar scrolling. Every request is added to mSubscription,
 * which onDestroyView cancels before the views are unbound.
 */
package com.ixtatix.borchserve.fragment.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.home.HomeActivity;
import com.ixtatix.borchserve.adapter.home.HomeOrderPagerAdapter;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.CollapsingToolbarLayoutState;
import com.ixtatix.borchserve.bean.pub.MessageInfo;
import com.module.mvp.model.ICallBack;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.impl.MsgPresenter;
import mvp.coolding.borchserve.view.pub.IMsgView;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页：最新的系统消息，以及全部、安装、维修三页单据
 */
public class HomeFragment extends BorchFragment implements IMsgView {

    @Bind(R.id.abl_home)
    AppBarLayout mAblHome;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_newest_msg)
    TextView mTvNewestMsg;
    @Bind(R.id.tl_order)
    TabLayout mTlOrder;
    @Bind(R.id.vp_order)
    ViewPager mVpOrder;

    private HomeOrderPagerAdapter mAdapter;
    private MsgPresenter mMsgPresenter;
    private CompositeSubscription mSubscription;
    private CollapsingToolbarLayoutState mState;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home);
        // Views are bound right after the layout is set and before the super call, so every @Bind
        // field is usable in whatever that call runs.
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        mSubscription = new CompositeSubscription();
        mMsgPresenter = new MsgPresenter();
        mMsgPresenter.attach(this, new DataInteractor());
        mAdapter = new HomeOrderPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void initView() {
        mVpOrder.setAdapter(mAdapter);
        // Keeps two pages on each side of the visible one alive, so neighbouring order pages keep
        // their state when tabs switch.
        mVpOrder.setOffscreenPageLimit(2);
        mTlOrder.setupWithViewPager(mVpOrder);
        // This must run after setupWithViewPager, because that call creates the tabs. Each tab i
        // then gets the adapter's view for page i.
        for (int i = 0; i < mTlOrder.getTabCount(); i++) {
            mTlOrder.getTabAt(i).setCustomView(mAdapter.getTabView(i));
        }
    }

    @Override
    public void loadData() {
        mSubscription.add(mMsgPresenter.getNewestMsg(new ICallBack<MessageInfo, String>() {
            @Override
            public void onSuccess(MessageInfo result) {
                // A null result means there is no message yet, so a fixed placeholder text is
                // shown instead.
                mTvNewestMsg.setText(result == null ? "暂无系统消息" : result.getContent());
            }

            @Override
            public void onFail(String result) {
                showSnackbar(mTvNewestMsg, result);
            }
        }));
    }

    @Override
    public void setListener() {
        mTlOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mAdapter.changeTabSelect(tab, mVpOrder);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mAdapter.changeTabNormal(tab, mVpOrder);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTvNewestMsg.setOnClickListener(new View.OnClickListener() {
            // The cast assumes the hosting activity is HomeActivity. Any other host throws
            // ClassCastException on tap.
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).toSysMsg();
            }
        });
        // 收起时标题栏显示应用名，展开时由头部显示
        mAblHome.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                CollapsingToolbarLayoutState state;
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. For example, with a total scroll range of 300, an offset of -300
                // gives COLLAPSED, -120 gives INTERNEDIATE and 0 gives EXPANDED.
                if (verticalOffset == 0) {
                    state = CollapsingToolbarLayoutState.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                } else {
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
                // mState starts as null, so the first callback always sets the title. After that,
                // the title is rewritten only when the state changes.
                if (state != mState) {
                    mState = state;
                    mToolbar.setTitle(state == CollapsingToolbarLayoutState.COLLAPSED ? getString(R.string.app_name) : "");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the views are unbound, because their callbacks
        // write to mTvNewestMsg.
        mSubscription.unsubscribe();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
