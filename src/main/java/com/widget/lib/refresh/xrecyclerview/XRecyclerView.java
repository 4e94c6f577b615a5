/*
 * A RecyclerView that wraps whatever adapter is set so that one footer row, a LoadingMoreFooter,
 * follows all items. When scrolling settles with the last position visible, it asks the listener
 * for more data. mLoadingData blocks further requests until the caller reports back through
 * loadMoreComplete, setNoMore or setNetworkError, each of which also sets the footer's state, and
 * mNoMore blocks requests until it is set to false. Loading is triggered only under a
 * LinearLayoutManager or one of its subclasses.
 */
package com.widget.lib.refresh.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 可加载更多的 RecyclerView：列表尾部是 LoadingMoreFooter，停止滚动时若已到底则通知 onLoadMore
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Negative view type that marks the footer. Any position at or past the wrapped adapter's
     * count gets it.
     */
    private static final int TYPE_FOOTER = -10001;

    /**
     * A single footer view, created in the constructor in the complete state, shared by every
     * footer holder.
     */
    private LoadingMoreFooter mFooter;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private boolean mLoadingMoreEnabled = true;
    private boolean mLoadingData;
    private boolean mNoMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFooter = new LoadingMoreFooter(context);
        mFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (mLoadingMoreEnabled != enabled) {
            mLoadingMoreEnabled = enabled;
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Ends any request in flight. true shows the no-more footer and stops requests; false clears
     * that block and shows the footer as complete.
     */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        mFooter.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        mFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /** 加载失败，下次停在底部时重试 */
    public void setNetworkError() {
        // The flag is cleared, so the next time scrolling settles at the bottom, onLoadMore is
        // called again.
        mLoadingData = false;
        mFooter.setState(LoadingMoreFooter.STATE_LOAD_ERROR);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The caller's adapter is always wrapped, so getAdapter returns the wrapper and its count
        // includes the footer.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling comes to rest, and skipped while a request is in flight,
        // after no-more, or when loading more is off.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled || mLoadingData || mNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return;
        }
        // The wrapped count includes the footer. Example: with 10 items the count is 11, so
        // loading starts once position 10, the footer, is visible. With loading more off, the
        // count is 10 and position 9 triggers it.
        if (layoutManager.getChildCount() > 0 && last >= layoutManager.getItemCount() - 1) {
            // The flag is set before onLoadMore runs, so a completion the listener reports
            // synchronously clears it instead of being overwritten.
            mLoadingData = true;
            mFooter.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onLoadMore();
    }

    /** 在使用者的适配器后面加上尾部 */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            this.mAdapter = adapter;
            // Changes are passed on with the same positions, because the footer comes after every
            // wrapped item.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The footer row exists only while loading more is on; setLoadingMoreEnabled notifies
            // this adapter so the row appears or goes away.
            return mAdapter.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < mAdapter.getItemCount() ? mAdapter.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // One footer view serves every footer holder, and a View can have only one parent,
                // so it is taken off any old parent before a new holder wraps it.
                if (mFooter.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mFooter.getParent()).removeView(mFooter);
                }
                return new ViewHolder(mFooter) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer has nothing to bind, so only wrapped positions reach the caller's
            // adapter.
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
