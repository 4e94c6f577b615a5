/*
 * Shows a paged list of connected machines for one bill and opens TestMsgActivity for a tapped
 * item. The bill id comes from the fragment arguments and is re-read on every request. Each
 * request goes through ConnectPresenter. Its callback either replaces the list (refresh) or
 * appends to it (load more), then reports the page count to the list view and redraws the adapter.
 * All requests are held in one CompositeSubscription, which is created in init and cancelled in
 * onDestroy.
 */
package com.ixtatix.borchserve.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.option.TestMsgActivity;
import com.ixtatix.borchserve.adapter.OnClickListener;
import com.ixtatix.borchserve.adapter.order.ConnectedAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.ConnectedMachine;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.ConnectPresenter;
import mvp.coolding.borchserve.view.order.IConnectView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ConnectedFragment extends BorchFragment implements IConnectView {

    @Bind(R.id.rlv_connected)
    RefreshLoadView mRlvConnected;
    private ConnectedAdapter mAdapter;
    private List<ConnectedMachine> mDatas = new ArrayList<>();
    private ConnectPresenter mPresenter;
    private CompositeSubscription mSubscription;

    /**
     * Stores billId under Params.BILL_ID, where getData reads it back for every page. A null
     * billId throws on unboxing in putLong.
     */
    public static ConnectedFragment newInstance(Long billId){
        Bundle arguments = new Bundle();
        arguments.putLong(Params.BILL_ID,billId);
        ConnectedFragment fragment = new ConnectedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState){
        setContentView(R.layout.fragment_connected);
        // Binding right after setContentView makes mRlvConnected refer to the list in this layout.
        ButterKnife.bind(this,getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init(){
        // getData adds every request to this container, so init must run before any load.
        mSubscription = new CompositeSubscription();
        mPresenter = new ConnectPresenter();
        mPresenter.attach(this,new DataInteractor());
    }

    @Override
    public void initView(){
        mRlvConnected.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets mDatas once; later results are written into this same list object
        // rather than a new one.
        mAdapter = new ConnectedAdapter(mDatas);
        mRlvConnected.setAdapter(mAdapter);
    }

    @Override
    public void loadData(){
        // The first load is always a refresh of page 1, so the list starts empty before it is
        // filled.
        getData(true,1);
    }

    /**
     * isRefresh picks both what happens to the existing items (replace or append) and which
     * completion call the list view gets; page is passed straight to the presenter.
     */
    private void getData(final boolean isRefresh,int page){
        Subscription subscription = mPresenter.findConnectedMachinePage(page,getArguments().getLong(Params.BILL_ID),
                new ICallBack<Page<ConnectedMachine>, String>() {
                    @Override
                    public void onSuccess(Page<ConnectedMachine> result){
                        Integer totalPages = result.getTotalPages();
                        if (isRefresh){
                            // Clearing only on refresh lets load more append, e.g. loading page 2
                            // adds its items after the page 1 items already shown.
                            mDatas.clear();
                            // The page numbers handed to onRefresh and onLoadMore come from the
                            // list view, which is given the total page count from each result
                            // here.
                            mRlvConnected.refreshSuccess(totalPages);
                        }else {
                            mRlvConnected.loadMoreSuccess(totalPages);
                        }
                        mDatas.addAll(result.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String result){
                        // On failure the items already shown are kept; only the matching refresh
                        // or load-more state is ended and the error text is shown.
                        if (isRefresh){
                            mRlvConnected.refreshFail();
                        }else {
                            mRlvConnected.loadMoreFail();
                        }
                        showSnackbar(mRlvConnected,result);
                    }
                });
        // Registering the request lets onDestroy cancel it if it is still running.
        mSubscription.add(subscription);
    }


    @Override
    public void setListener(){
        // The id supplied by the adapter for the tapped row is passed to TestMsgActivity under the
        // "id" extra.
        mAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onItemClick(int position, Long id){
                Intent intent = new Intent(getContext(), TestMsgActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

        // Refresh and load more share getData and differ only in isRefresh; the page number always
        // comes from the list view.
        mRlvConnected.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo){
                getData(true,pageNo);
            }

            @Override
            public void onLoadMore(int pageNo){
                getData(false,pageNo);
            }
        });
    }

    @Override
    public void onDestroy(){
        // This cancels every request added by getData. Because the field is then null, no request
        // may be started after destroy.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
