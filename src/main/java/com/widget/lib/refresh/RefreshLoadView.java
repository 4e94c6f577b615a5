/*
 * Wraps a SwipeRefreshLayout and an XRecyclerView, inflated from widget_refersh_load, and turns
 * pull-to-refresh and scroll-to-end into page-numbered calls on OnRefreshListener. A refresh
 * always asks for page 1. Load-more asks for mPageNo + 1 and turns off the swipe gesture while it
 * runs. The owner must answer each request with refreshSuccess or refreshFail, or with
 * loadMoreSuccess or loadMoreFail. These replies move mPageNo, stop the spinner and turn load-more
 * back on, so load-more stays off until the first reply to a refresh.
 */
package com.widget.lib.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.widget.lib.R;
import com.widget.lib.refresh.xrecyclerview.XRecyclerView;

public class RefreshLoadView extends LinearLayout {

    XRecyclerView mRvProducts;
    SwipeRefreshLayout mSrlRefresh;

    private OnRefreshListener mOnRefreshListener;

    /**
     * Set to true by every success or failure reply and never cleared. Only the delayed task in
     * init reads it, so the spinner is not switched on if a reply arrives within those 50 ms.
     */
    private boolean mTag = false;
    /**
     * Last page that loaded successfully. For example, after a refresh and two successful
     * load-mores it is 3, so the next load-more asks for page 4.
     */
    private int mPageNo = 1;

    public RefreshLoadView(Context context) {
        super(context);
        init(context);
    }

    public RefreshLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshLoadView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 重置数据并刷新
     */
    public void resetAndRefresh(){
        // Does nothing until setOnRefreshListener has been called. It takes the same path as a
        // swipe: the no-more flag is cleared and load-more is turned off, so a scroll during the
        // refresh cannot ask for the next page of the old list.
        if (mOnRefreshListener != null){
            mRvProducts.setNoMore(false);
            mRvProducts.setLoadingMoreEnabled(false);
            mSrlRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSrlRefresh.setRefreshing(true);
                    mOnRefreshListener.onRefresh(1);
                }
            },20);
        }
    }

    private void init(Context context){

        // Sets the white default only when XML or a style gave no background.
        Drawable drawable = getBackground();
        if (null == drawable){
            drawable = ContextCompat.getDrawable(getContext(), R.color.widget_white);
            // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                setBackground(drawable);
            }else {
                setBackgroundDrawable(drawable);
            }
        }

        // Passing this as the root attaches the inflated children to this view, so view is this
        // layout and both ids are found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_refersh_load,this);
        mRvProducts = view.findViewById(R.id.rv_products);
        mSrlRefresh = view.findViewById(R.id.srl_refresh);

        // Load-more stays off until the first refresh reply turns it on.
        mRvProducts.setNoMore(false);
        mRvProducts.setLoadingMoreEnabled(false);
        // After 50 ms the spinner is shown, unless a reply has already set mTag. The listener is
        // not called here, so the owner must start the first load itself.
        mSrlRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTag){
                    mSrlRefresh.setRefreshing(false);
                }else {
                    mSrlRefresh.setRefreshing(true);
                }
            }
        },50);

        setListener();
    }

    private void setListener(){
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mRvProducts.setNoMore(false);
                    mRvProducts.setLoadingMoreEnabled(false);
                    mSrlRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSrlRefresh.setRefreshing(true);
                            mOnRefreshListener.onRefresh(1);
                        }
                    },20);
                }
            }
        });

        // A load-more asks for mPageNo + 1 but leaves mPageNo alone. Only loadMoreSuccess advances
        // it, so after a failure the next load-more asks for the same page again.
        mRvProducts.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (mOnRefreshListener != null){
                    // Turns off the swipe so a refresh cannot overlap the page load. Only
                    // loadMoreSuccess and loadMoreFail turn it back on.
                    mSrlRefresh.setEnabled(false);
                    mOnRefreshListener.onLoadMore(mPageNo+1);
                }
            }
        });
    }

    /**
     * 设置RecycleView的LayoutManager
     * @param layoutManager
     */
    public void setLayoutManager(LinearLayoutManager layoutManager){
        mRvProducts.setLayoutManager(layoutManager);
    }

    /**
     * 设置RecycleView的适配器
     * @param adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter){
        mRvProducts.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.mOnRefreshListener = onRefreshListener;
    }

    /**
     * 刷新成功
     * @param end 是否最后一页
     */
    public void refreshSuccess(boolean end){
        // Puts paging back at page 1 and turns load-more on. loadMoreComplete resets the footer
        // before setNoMore marks the end, for lists with one page or none.
        mPageNo = 1;
        mTag = true;
        mSrlRefresh.setRefreshing(false);
        mRvProducts.setLoadingMoreEnabled(true);
        mRvProducts.loadMoreComplete();
        if (end) mRvProducts.setNoMore(true);
    }

    /**
     * 刷新成功
     * @param totalPages 总页数
     */
    public void refreshSuccess(Integer totalPages){
        // The Integer is unboxed, so a null totalPages throws NullPointerException. A refresh loads
        // page 1, so one page or none (empty list) is the end.
        boolean isEnd = totalPages <= 1;
        refreshSuccess(isEnd);
    }

    /**
     * 刷新失败
     */
    public void refreshFail(){
        // mPageNo is left as it was, and load-more is still turned on, so the user can scroll to
        // load even though the refresh failed.
        mTag = true;
        mSrlRefresh.setRefreshing(false);
        mRvProducts.setLoadingMoreEnabled(true);
    }

    /**
     * 加载更多成功
     * @param end 是否最后一页
     */
    public void loadMoreSuccess(boolean end){
        // Raises the page count before the end check. For example, going from page 2 to 3 with end
        // true sets no-more, and later load-mores are not sent.
        mPageNo++;
        mTag = true;
        mSrlRefresh.setEnabled(true);
        mSrlRefresh.setRefreshing(false);
        mRvProducts.setLoadingMoreEnabled(true);
        mRvProducts.loadMoreComplete();
        if (end) mRvProducts.setNoMore(true);
    }

    /**
     * 加载更多成功
     * @param totalPages 总页数
     */
    public void loadMoreSuccess(Integer totalPages){
        // Unboxes totalPages, so null throws NullPointerException. The page just loaded is
        // mPageNo + 1; reaching totalPages (or an empty list) is the end.
        boolean isEnd = totalPages <= mPageNo + 1;
        loadMoreSuccess(isEnd);
    }

    /**
     * 加载更多失败
     */
    public void loadMoreFail(){
        // mPageNo is unchanged, and setNetworkError is called in place of loadMoreComplete.
        mTag = true;
        mSrlRefresh.setEnabled(true);
        mSrlRefresh.setRefreshing(false);
        mRvProducts.setNetworkError();
    }

    /**
     * Shows or hides the spinner only. Paging state, mTag and the load-more flags are left as they
     * were.
     */
    public void setRefreshing(boolean refreshing){
        mSrlRefresh.setRefreshing(refreshing);
    }

    /**
     * Changes made directly to this view bypass the paging state kept here.
     */
    public XRecyclerView getRecyclerView(){
        return mRvProducts;
    }

    /**
     * onRefresh always receives 1, and onLoadMore receives mPageNo + 1.
     */
    public interface OnRefreshListener{
        void onRefresh(int pageNo);
        void onLoadMore(int pageNo);
    }
}
