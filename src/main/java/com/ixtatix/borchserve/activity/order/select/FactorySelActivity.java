/*
 * Shows machine factories in a paged list with pull-to-refresh and load-more, and returns the
 * tapped factory's id and name to the caller as an activity result. init sets up MachinePresenter,
 * the adapter and mSubscription, which getData and setListener then use, so it must run first.
 * Every load, initial or triggered by the list, passes through getData, which replaces or extends
 * mDatas.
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
import com.ixtatix.borchserve.adapter.order.select.MachineAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.MachineFactory;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.select.impl.MachinePresenter;
import mvp.coolding.borchserve.view.order.select.IMachineView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FactorySelActivity extends BorchAppCompatActivity implements IMachineView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_factory)
    RefreshLoadView mRlvFactory;

    private CompositeSubscription mSubscription;

    private MachinePresenter mPresenter;
    private MachineAdapter mAdapter;

    /**
     * Handed to the adapter in init and never reassigned; it is only cleared or appended, so click
     * positions map directly onto it.
     */
    private List<MachineFactory> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Setting the layout and binding views ahead of super.onCreate means the base class's
        // onCreate already sees both bound fields.
        setContentView(R.layout.activity_factory_sel);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {

        mToolbar.setTitle(R.string.factory_sel_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        // The presenter, subscription holder and adapter created here are all required by getData
        // and setListener.
        mSubscription = new CompositeSubscription();
        mPresenter = new MachinePresenter();
        mPresenter.attach(this, new DataInteractor());

        mRlvFactory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MachineAdapter(mDatas);
        mRlvFactory.setAdapter(mAdapter);

    }

    /**
     * Nothing is set up here, so the list's refreshing state is left as it is when the screen
     * opens.
     */
    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

        getData(true, 1);

    }

    /**
     * With isRefresh true, for example page 1 of 4, mDatas is emptied and refilled with page 1;
     * with isRefresh false, for example page 3, the rows are appended. The response's totalPages
     * is passed to the matching success call on the list.
     */
    private void getData(final boolean isRefresh, int page) {

        Subscription subscription = mPresenter.findMachineFactoryPage(page, Params.PAGE_SIZE, null, new ICallBack<Page<MachineFactory>, String>() {

            @Override
            public void onSuccess(Page<MachineFactory> result) {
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
                // Old rows stay on a failed refresh, since clearing happens only on success; the
                // error text is shown and the pending refresh or load-more is reported as failed.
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

            // Returns the adapter-supplied id plus the name of the row at position, then closes
            // the screen.
            @Override
            public void onItemClick(int position, Long obj) {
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
                // A refresh always requests page 1 regardless of pageNo; load-more uses the page
                // the list asks for.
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
        // Drops all tracked page requests so none stays subscribed once the activity is destroyed.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
