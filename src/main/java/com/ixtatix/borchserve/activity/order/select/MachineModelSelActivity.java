/*
 * Presents machine models filtered by a factory and a category from the launching intent, page by
 * page with pull-to-refresh and load-more, and returns the tapped model's id and name as the
 * activity result. getData is the single path for every load: it asks MachinePresenter for a page
 * and then replaces or extends mDatas before notifying the adapter. init has to come before
 * loadData and setListener, since it creates the presenter, adapter and mSubscription both rely
 * on.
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
import com.ixtatix.borchserve.adapter.order.select.MachineModelAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.MachineModel;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.select.impl.MachinePresenter;
import mvp.coolding.borchserve.view.order.select.IMachineView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MachineModelSelActivity extends BorchAppCompatActivity implements IMachineView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_factory)
    RefreshLoadView mRlvFactory;

    private CompositeSubscription mSubscription;

    private MachinePresenter mPresenter;
    private MachineModelAdapter mAdapter;

    /**
     * Mutated in place only, never reassigned, so the click handler's position maps straight onto
     * it.
     */
    private List<MachineModel> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Views are bound before super.onCreate, so the base class's onCreate already finds
        // mToolbar and mRlvFactory set.
        setContentView(R.layout.activity_factory_sel);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {

        mToolbar.setTitle(R.string.machine_model_sel_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        mSubscription = new CompositeSubscription();
        mPresenter = new MachinePresenter();
        mPresenter.attach(this, new DataInteractor());

        mRlvFactory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MachineModelAdapter(mDatas);
        mRlvFactory.setAdapter(mAdapter);

    }

    @Override
    public void initView() {
        // Shows the list as refreshing as soon as the screen opens.
        mRlvFactory.setRefreshing(true);
    }

    @Override
    public void loadData() {

        getData(true, 1);

    }

    private void getData(final boolean isRefresh, int page) {

        // The factoryId and cateId extras default to 0L when absent and are read again for each
        // request. A refresh of page 1 with 5 total pages clears mDatas and adds page 1; a
        // load-more of page 2 keeps those rows and appends. totalPages is forwarded to the list's
        // success call.
        Subscription subscription = mPresenter.findMachineModelPage(page, Params.PAGE_SIZE, getIntent().getLongExtra("factoryId", 0L), getIntent().getLongExtra("cateId", 0L), null, new ICallBack<Page<MachineModel>, String>() {

            @Override
            public void onSuccess(Page<MachineModel> result) {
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
                // As clearing only happens on success, a failed refresh keeps the current rows;
                // the error is shown in a snackbar and the refresh or load-more is marked failed.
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
                // Sends back the adapter's id and the name of the row at position with RESULT_OK.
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
                // Refresh always asks for page 1, not pageNo; load-more uses the page the view
                // passes in.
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
        // Unsubscribes every remaining page request before the activity is destroyed.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }

}
