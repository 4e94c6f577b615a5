/*
 * Lists controller models page by page with pull-to-refresh and load-more, and hands the tapped
 * one back to the caller as an activity result. init builds the presenter, adapter and
 * mSubscription that getData and setListener depend on, so it must come first. Both the first load
 * and the RefreshLoadView callbacks go through getData, which replaces or extends mDatas and then
 * notifies the adapter.
 */
package com.ixtatix.borchserve.activity.order.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.adapter.OnClickListener;
import com.ixtatix.borchserve.adapter.order.select.ControllerModelAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.ControllerModel;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.select.impl.ControllerPresenter;
import mvp.coolding.borchserve.view.order.select.IControllerView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ControllerModelSelActivity extends BorchAppCompatActivity implements IControllerView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_factory)
    RefreshLoadView mRlvFactory;

    private CompositeSubscription mSubscription;

    private ControllerPresenter mPresenter;
    private ControllerModelAdapter mAdapter;

    /**
     * Passed to the adapter in init and only cleared or appended in place, never reassigned, so a
     * clicked position indexes straight into it.
     */
    private List<ControllerModel> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Layout and bindings are set before super.onCreate, so anything the base class runs
        // during its onCreate already finds mToolbar and mRlvFactory bound.
        setContentView(R.layout.activity_factory_sel);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {

        mToolbar.setTitle(R.string.controller_model_sel_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        // getData needs mSubscription and mPresenter, and setListener needs mAdapter, so this has
        // to run before both.
        mSubscription = new CompositeSubscription();
        mPresenter = new ControllerPresenter();
        mPresenter.attach(this, new DataInteractor());

        mRlvFactory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ControllerModelAdapter(mDatas);
        mRlvFactory.setAdapter(mAdapter);

    }

    @Override
    public void initView() {
        // Puts the list into its refreshing state as the screen opens.
        mRlvFactory.setRefreshing(true);
    }

    @Override
    public void loadData() {

        getData(true, 1);

    }

    /**
     * isRefresh chooses replace or append: a refresh of page 1 reporting 3 total pages clears
     * mDatas and fills it with page 1, and a later load-more for page 2 adds page 2's rows after
     * them. The total page count goes to refreshSuccess or loadMoreSuccess.
     */
    private void getData(final boolean isRefresh, int page) {

        Subscription subscription = mPresenter.findControllerModelPage(page, Params.PAGE_SIZE, null, new ICallBack<Page<ControllerModel>, String>() {

            @Override
            public void onSuccess(Page<ControllerModel> result) {
                if (isRefresh) {
                    mDatas.clear();
                    mRlvFactory.refreshSuccess(result.getTotalPages());
                } else {
                    mRlvFactory.loadMoreSuccess(result.getTotalPages());
                }
                mDatas.addAll(result.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
                // Since mDatas is cleared only on success, a failed refresh leaves the old rows in
                // place; the message is shown in a snackbar and the matching refresh or load-more
                // state is marked failed.
                showSnackbar(mToolbar, result);
                if (isRefresh) {
                    mRlvFactory.refreshFail();
                } else {
                    mRlvFactory.loadMoreFail();
                }
            }

        });

        mSubscription.add(subscription);

    }

    @Override
    public void setListener() {

        mAdapter.setOnClickListener(new OnClickListener() {

            @Override
            public void onItemClick(int position, Long obj) {
                Intent intent = new Intent();
                intent.putExtra("id", obj);
                intent.putExtra("name", mDatas.get(position).getControlModel());
                intent.putExtra("hasCollector", mDatas.get(position).getHasCollector());
                setResult(Activity.RESULT_OK, intent);

                finish();
            }

        });

        mRlvFactory.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {

            @Override
            public void onRefresh(int pageNo) {
                // Refresh always restarts at page 1 and ignores pageNo, while load-more asks for
                // the page the view supplies.
                getData(true, 1);
            }

            @Override
            public void onLoadMore(int pageNo) {
                getData(false, pageNo);
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unsubscribes every page request still held, before the activity is torn down.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }

}
