/*
 * Lists installation or repair orders page by page in a RefreshLoadView, with a drop-down search
 * panel for status and date filters and event-driven refresh of single rows. init reads the order
 * type, builds the presenter and adapter and seeds the status filters; loadData asks for page 1,
 * and later refreshes or pages come from the list's listener through getData, which sends the
 * current filter fields to the presenter. Each page request's Subscription joins one
 * CompositeSubscription that onDestroy cancels. Item buttons open the detail, connect, test or
 * evaluation screens, passing order fields as extras.
 */
package com.ixtatix.borchserve.activity.order;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.install.ConnectActivity;
import com.ixtatix.borchserve.activity.order.install.ConnectedActivity;
import com.ixtatix.borchserve.activity.order.option.EvaluationActivity;
import com.ixtatix.borchserve.adapter.order.OrderAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.Order;
import com.ixtatix.borchserve.bean.order.RepairOrder;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.DateUtil;
import com.widget.lib.flowlayout.FlowLayout;
import com.widget.lib.flowlayout.TagAdapter;
import com.widget.lib.flowlayout.TagFlowLayout;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.OrderPresenter;
import mvp.coolding.borchserve.view.order.IOrderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 订单列表
 */

public class
OrderListActivity extends BorchAppCompatActivity implements IOrderView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_order_list)
    RefreshLoadView mRlvOrderList;
    /**
     * A half-transparent overlay is shown while the search panel is open, and touching it closes
     * the panel.
     */
    @Bind(R.id.view_half_tran)
    View mViewHalfTran;

    /**
     * This backing list is shared with mAdapter. getData clears or extends it, and refresh
     * replaces or edits single entries, each followed by notifyDataSetChanged.
     */
    private List<Order> mDatas = new ArrayList<>();
    private OrderAdapter mAdapter;
    private OrderPresenter mPresenter;
    /**
     * Collects each paging request's Subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscription;
    /**
     * Created on the first tap of the search menu and reused afterwards.
     */
    private PopupWindow mSearchWindow;

    /**
     * Comma-separated status codes sent with every page request. resetStatus sets the defaults,
     * and the search button overwrites them from the selected tags.
     */
    private String mSearchStatus;
    private String mSearchRepairStatus;
    /**
     * Date bounds as text. null means no bound, while a search with an empty date field sends an
     * empty string instead.
     */
    private String mSearchStart = null;
    private String mSearchEnd = null;

    /**
     * Read from the ORDER_TYPE extra, 0 when absent. A value of 0 hides the search menu, and a
     * type other than install or repair leaves the panel without status tags.
     */
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before the base onCreate runs, so the views
        // exist before it does anything.
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);


        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_order, menu);
        MenuItem mSearchMenu = menu.findItem(R.id.menu_search);
        // This reads orderType, so it relies on init having already set it when the menu is
        // created.
        if (orderType == 0)
            mSearchMenu.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item toggles the panel: the first tap builds it, and every tap then shows or
        // hides it.
        if (item.getItemId() == R.id.menu_search) {
            if (mSearchWindow == null) {
                SearchHolder searchHolder = new SearchHolder(this);
                mSearchWindow = new PopupWindow(this);
                mSearchWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                mSearchWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                mSearchWindow.setContentView(searchHolder.itemView);

                mSearchWindow.setBackgroundDrawable(null);
                // Whatever closes the popup, hiding the overlay here keeps it in step with the
                // panel.
                mSearchWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mViewHalfTran.setVisibility(View.GONE);
                    }
                });
            }
            if (mSearchWindow.isShowing()) {
                mSearchWindow.dismiss();
            } else {
                // The panel drops below the toolbar, and the overlay is shown at the same moment
                // to dim the list.
                mSearchWindow.showAsDropDown(mToolbar);
                mViewHalfTran.setVisibility(View.VISIBLE);
            }

        }
        // Returns true for every item, so no selection is passed on to the superclass.
        return true;
    }

    @Override
    public void init() {
        // This registration is paired with unRegisterEventBus in onDestroy, so refresh receives
        // ERefreshActivity events only while this screen exists.
        registerEventBus();
        orderType = getIntent().getIntExtra(Params.ORDER_TYPE, 0);
        // The title extra holds a string resource id; without it the installation title resource
        // is used.
        mToolbar.setTitle(getIntent().getIntExtra(Params.ORDER_LIST_TITLE, R.string.order_install));
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        mSubscription = new CompositeSubscription();
        mPresenter = new OrderPresenter();
        // The presenter gets this view and a new DataInteractor before any request is made.
        mPresenter.attach(this, new DataInteractor());
        mAdapter = new OrderAdapter(mDatas);
        // Seeds the default status filters so that the very first page request already carries
        // them.
        resetStatus();
    }

    @Override
    public void initView() {
        mRlvOrderList.setLayoutManager(new LinearLayoutManager(this));
        mRlvOrderList.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // The first load is treated as a refresh of page 1, so mDatas is cleared before it is
        // filled.
        getData(true, 1);
    }

    /**
     * Fetches one page using the current type, status and date filters. isRefresh decides whether
     * the result replaces the list or is appended, and which success or failure method of the list
     * view runs. For example, a refresh of page 1 reporting 3 total pages clears mDatas, passes 3
     * to refreshSuccess and then adds that page's orders.
     */
    private void getData(final boolean isRefresh, int page) {
        Subscription subscription = mPresenter.findOrderByPage(page, Params.PAGE_SIZE, orderType, mSearchStatus, mSearchRepairStatus, mSearchStart, mSearchEnd,
                new ICallBack<Page<Order>, String>() {
                    @Override
                    public void onSuccess(Page<Order> result) {
                        Integer totalPages = result.getTotalPages();
                        if (isRefresh) {
                            mDatas.clear();
                            mRlvOrderList.refreshSuccess(totalPages);
                        } else
                            mRlvOrderList.loadMoreSuccess(totalPages);

                        // Adding after the clear means a refresh shows only the new page, while
                        // load-more keeps the earlier pages in front.
                        mDatas.addAll(result.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String result) {
                        if (isRefresh)
                            mRlvOrderList.refreshFail();
                        else
                            mRlvOrderList.loadMoreFail();
                        // Either failure also shows the returned message in a snackbar anchored to
                        // the toolbar.
                        showSnackbar(mToolbar, result);
                    }
                });
        // Kept so that onDestroy can cancel the request if it is still pending.
        mSubscription.add(subscription);
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list view supplies the page number; refresh and load-more differ only in the
        // isRefresh flag passed on.
        mRlvOrderList.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo) {
                getData(true, pageNo);
            }

            @Override
            public void onLoadMore(int pageNo) {
                getData(false, pageNo);
            }
        });

        mAdapter.setOnItemClick(new OrderAdapter.OnItemClick() {
            @Override
            public void onItemClick(Order order) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra(Params.BILL_ID, order.getId());
                intent.putExtra(Params.COMPANY_ID, order.getCompanyId());
                intent.putExtra(Params.ORDER_STATUS, order.getStatus());
                intent.putExtra(Params.ORDER_TYPE, order.getType());
                startActivity(intent);
            }

            @Override
            public void onConnectClick(Order order) {
                // The connect screen gets the order's total count and done count along with its
                // id.
                Intent intent = new Intent(OrderListActivity.this, ConnectActivity.class);
                intent.putExtra(Params.BILL_ID, order.getId());
                intent.putExtra(Params.TOTAL_NUM, order.getNum());
                intent.putExtra(Params.DONE_NUM, order.getDoneNum());
                startActivity(intent);
            }

            @Override
            public void onTestClick(Order order) {
                Intent intent = new Intent(OrderListActivity.this, ConnectedActivity.class);
                intent.putExtra(Params.BILL_ID, order.getId());
                startActivity(intent);
            }

            @Override
            public void onEvaluateClick(Order order) {
                Intent intent = new Intent(OrderListActivity.this, EvaluationActivity.class);
                intent.putExtra(Params.BILL_ID, order.getId());
                intent.putExtra(Params.ORDER_TYPE, order.getType());
                startActivity(intent);
            }

            // The repair button opens the same detail screen with the same four extras as a plain
            // item tap.
            @Override
            public void onRepairClick(Order order) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra(Params.BILL_ID, order.getId());
                intent.putExtra(Params.COMPANY_ID, order.getCompanyId());
                intent.putExtra(Params.ORDER_STATUS, order.getStatus());
                intent.putExtra(Params.ORDER_TYPE, order.getType());
                startActivity(intent);
            }
        });

        // Consumes every touch on the overlay, so a tap outside the panel closes it without
        // reaching the list beneath.
        mViewHalfTran.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSearchWindow != null && mSearchWindow.isShowing())
                    mSearchWindow.dismiss();
                return true;
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(final ERefreshActivity e) {
        if (e != null && e.getTargetCls().equals(OrderListActivity.class)) {
            // The BILL_ID parameter has to be a Long or absent for this cast to hold.
            final Long billId = (Long) e.getParams().get(Params.BILL_ID);
            if (billId == null || billId == 0) {
                mRlvOrderList.resetAndRefresh();
                return;
            }

            int position = -1;
            // A linear search by id; the first matching row wins.
            for (int i = 0, size = mDatas.size(); i < size; i++) {
                Order order = mDatas.get(i);
                if (order.getId().equals(billId)) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                mRlvOrderList.resetAndRefresh();
                return;
            }

            // The type comes from the cached row and is written back onto the fetched result
            // below.
            final Integer type = mDatas.get(position).getType();

            // The refresh indicator stays on during the single-row fetch, and both callbacks turn
            // it off.
            mRlvOrderList.setRefreshing(true);
            final int finalPosition = position;
            // For install orders the fetched Order replaces the whole row, with the type from the
            // old row set on it.
            if (type == Params.ORDER_TYPE_INSTALL) {
                mPresenter.findInstallOrderDetail(billId, new ICallBack<Order, String>() {
                    @Override
                    public void onSuccess(Order result) {
                        mRlvOrderList.setRefreshing(false);
                        result.setType(type);
                        // The index was fixed when the request started, so this relies on mDatas
                        // keeping that row at the same position until the reply arrives.
                        mDatas.set(finalPosition, result);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String result) {
                        mRlvOrderList.setRefreshing(false);
                        showSnackbar(mToolbar, result);
                    }
                });
            }

            // For repair orders the cached row is kept, and only its status and status name are
            // copied from the RepairOrder.
            if (type == Params.ORDER_TYPE_REPAIR) {
                mPresenter.findRepairOrderDetail(billId, new ICallBack<RepairOrder, String>() {
                    @Override
                    public void onSuccess(RepairOrder result) {
                        mRlvOrderList.setRefreshing(false);
                        Order order = mDatas.get(finalPosition);
                        order.setType(type);
                        order.setStatus(result.getStatus());
                        order.setStatusName(result.getStatusName());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String result) {
                        mRlvOrderList.setRefreshing(false);
                        showSnackbar(mToolbar, result);
                    }
                });
            }
        }

    }

    /**
     * Closes an open panel before the activity goes away, stops event delivery, then cancels
     * pending page requests and drops the composite.
     */
    @Override
    protected void onDestroy() {
        if (mSearchWindow != null)
            mSearchWindow.dismiss();
        unRegisterEventBus();
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }

    /**
     * Restores both status filters to their fixed default code lists; it is called from init and
     * by the reset button.
     */
    private void resetStatus() {
        mSearchStatus = "3,4,5,6";

        mSearchRepairStatus = "2,3,4,5,6";

    }

    /**
     * Inflates the search panel, binds its views and wires up its controls. As an inner class it
     * reads orderType and writes the activity's filter fields directly.
     */
    class SearchHolder {
        View itemView;
        @Bind(R.id.tv_status_label)
        TextView tvStatusLabel;
        @Bind(R.id.tv_start)
        TextView tvStart;
        @Bind(R.id.tv_end)
        TextView tvEnd;
        @Bind(R.id.btn_search)
        AppCompatButton btnSearch;
        @Bind(R.id.fl_search)
        TagFlowLayout flSearch;
        @Bind(R.id.btn_reset)
        AppCompatButton btnReset;

        TagAdapter adapter;

        SearchHolder(Context context) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.dialog_search_order, null);
            ButterKnife.bind(this, itemView);

            // valueList and labelList are filled in parallel, so the tag at position i stands for
            // status code valueList.get(i). The install type gives four tags and repair gives
            // five; any other type hides the label and the tag layout and leaves both lists empty.
            final List<Integer> valueList = new ArrayList<>();
            List<String> labelList = new ArrayList<>();
            if (orderType == Params.ORDER_TYPE_INSTALL) {
                valueList.add(Params.INSTALL_ORDER_TO_INSTALL);
                valueList.add(Params.INSTALL_ORDER_INSTALLING);
                valueList.add(Params.INSTALL_ORDER_TO_EVALUATE);
                valueList.add(Params.INSTALL_ORDER_FILE_ORDER);
                labelList.add(getString(R.string.install_order_to_install));
                labelList.add(getString(R.string.install_order_installing));
                labelList.add(getString(R.string.install_order_to_evaluate));
                labelList.add(getString(R.string.install_order_file_order));
            } else if (orderType == Params.ORDER_TYPE_REPAIR) {
                valueList.add(Params.REPAIR_ORDER_TO_REPAIR);
                valueList.add(Params.REPAIR_ORDER_TO_CONFIRM);
                valueList.add(Params.REPAIR_ORDER_UNSOLVED);
                valueList.add(Params.REPAIR_ORDER_TO_EVALUATE);
                valueList.add(Params.REPAIR_ORDER_FILE_ORDER);
                labelList.add(getString(R.string.repair_order_to_repair));
                labelList.add(getString(R.string.repair_order_to_confirm));
                labelList.add(getString(R.string.repair_order_unsolved));
                labelList.add(getString(R.string.repair_order_to_evaluate));
                labelList.add(getString(R.string.repair_order_file_order));
            } else {
                tvStatusLabel.setVisibility(View.GONE);
                flSearch.setVisibility(View.GONE);
            }

            // Each label is inflated as its own TextView tag. The adapter is kept so the reset
            // button can clear the selection.
            flSearch.setAdapter(adapter = new TagAdapter<String>(labelList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_search_tag, flSearch, false);
                    tv.setText(s);

                    return tv;
                }

            });

            // A single Calendar is captured at construction, so both date pickers open on the day
            // the panel was built, not on a date already chosen.
            final Calendar calendar = Calendar.getInstance();
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(OrderListActivity.this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar c = Calendar.getInstance();
                            // monthOfYear is zero-based like Calendar.MONTH, so it is passed to
                            // set unchanged.
                            c.set(year, monthOfYear, dayOfMonth);
                            tvStart.setText(DateUtil.formatDate(c.getTime()));
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            tvEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(OrderListActivity.this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar c = Calendar.getInstance();
                            c.set(year, monthOfYear, dayOfMonth);
                            tvEnd.setText(DateUtil.formatDate(c.getTime()));
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is closed first, and its dismiss listener then hides the overlay.
                    mSearchWindow.dismiss();
                    Set<Integer> selectedList = flSearch.getSelectedList();
                    // Both status strings get the same codes, each followed by a comma. For
                    // example, selecting tags 0 and 2 gives valueList entries 0 and 2 joined as
                    // "x,y,", in the Set's iteration order. With nothing selected, the earlier
                    // status filters stay as they were.
                    if (selectedList.size() > 0) {
                        mSearchStatus = "";
                        mSearchRepairStatus = "";
                        for (Integer integer : selectedList) {
                            mSearchStatus += valueList.get(integer) + ",";
                            mSearchRepairStatus += valueList.get(integer) + ",";
                        }
                    }
                    // The dates are read as text on every search, so an unset field sends an empty
                    // string instead of null.
                    mSearchStart = tvStart.getText().toString();
                    mSearchEnd = tvEnd.getText().toString();
                    mRlvOrderList.resetAndRefresh();
                }
            });

            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset clears the tag selection, the date fields and the filters but starts
                    // no request, so the list keeps its rows until the next search or refresh.
                    adapter.setSelectedList(new HashSet<Integer>());
                    tvStart.setText("");
                    tvEnd.setText("");
                    resetStatus();
                    mSearchStart = null;
                    mSearchEnd = null;
                }
            });
        }
    }
}
