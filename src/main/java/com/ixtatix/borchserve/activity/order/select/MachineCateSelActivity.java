/*
 * Offers the machine categories of one factory as a paged, pull-to-refresh list and returns the
 * tapped category's id and name to the caller. The factory comes from the launching intent's
 * factoryId extra and is reread on every request in getData, which MachinePresenter serves;
 * getData then replaces or extends mDatas and notifies the adapter. init must run before loadData
 * and setListener because it creates the presenter, adapter and mSubscription they use.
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
import com.ixtatix.borchserve.adapter.order.select.MachineCateAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.MachineCate;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.select.impl.MachinePresenter;
import mvp.coolding.borchserve.view.order.select.IMachineView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MachineCateSelActivity extends BorchAppCompatActivity implements IMachineView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_factory)
    RefreshLoadView mRlvFactory;

    private CompositeSubscription mSubscription;

    private MachinePresenter mPresenter;
    private MachineCateAdapter mAdapter;

    /**
     * Only cleared and appended in place, never reassigned, so a click position indexes it
     * directly.
     */
    private List<MachineCate> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Binding happens before super.onCreate so the two view fields are already set while the
        // base class's onCreate runs.
        setContentView(R.layout.activity_factory_sel);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {

        mToolbar.setTitle(R.string.machine_cate_sel_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        // getData and setListener depend on the objects built from here on.
        mSubscription = new CompositeSubscription();
        mPresenter = new MachinePresenter();
        mPresenter.attach(this, new DataInteractor());

        mRlvFactory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MachineCateAdapter(mDatas);
        mRlvFactory.setAdapter(mAdapter);

    }

    @Override
    public void initView() {
        // Puts the list in its refreshing state when the screen opens.
        mRlvFactory.setRefreshing(true);
    }

    @Override
    public void loadData() {

        getData(true, 1);

    }

    private void getData(final boolean isRefresh, int page) {

        // A missing factoryId extra falls back to 0L. A refresh, for example of page 1 with 2
        // total pages, clears mDatas before adding page 1; a load-more of page 2 appends instead.
        // totalPages goes to refreshSuccess or loadMoreSuccess.
        Subscription subscription = mPresenter.findMachineCatePage(page, Params.PAGE_SIZE, getIntent().getLongExtra("factoryId", 0L), null, new ICallBack<Page<MachineCate>, String>() {

            @Override
            public void onSuccess(Page<MachineCate> result) {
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
                // Failure leaves existing rows untouched because clearing happens only on success;
                // the message appears in a snackbar and the matching refresh or load-more is
                // marked failed.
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
                // The result carries the adapter's id and the name of the row at position, with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("id", obj);
                intent.putExtra("name", mDatas.get(position).getName());
                setResult(Activity.RESULT_OK, intent);

                finish();
            }

        });

        mRlvFactory.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {

            @Override
            public void onRefresh(int pageNo) {
                // Refresh starts over at page 1 whatever pageNo is; load-more requests the page
                // the list supplies.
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
        // Ends all page requests still held for this activity before teardown.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }

}
