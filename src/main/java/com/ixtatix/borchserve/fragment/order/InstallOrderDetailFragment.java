/*
 * Shows one installation order. On first load and on swipe-to-refresh it asks OrderPresenter for
 * the order detail and for the order's install messages, both keyed by billId from the arguments,
 * and rebuilds two LinearLayouts from title and item rows. The detail callback keeps the order in
 * mOrder for the record button, shows or hides that button by status, stops the refresh spinner
 * and posts refresh events to two message screens. Both requests go into one CompositeSubscription
 * that onDestroyView unsubscribes, and an EventBus event aimed at this class reloads only the
 * detail.
 */
package com.ixtatix.borchserve.fragment.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.install.ConnectActivity;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchDetailFragment;
import com.ixtatix.borchserve.bean.order.InstallMsg;
import com.ixtatix.borchserve.bean.order.Order;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.home.MessageFragment;
import com.ixtatix.borchserve.fragment.message.MessageListFragment;
import com.ixtatix.borchserve.util.DensityUtil;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;

import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.OrderPresenter;
import mvp.coolding.borchserve.view.order.IOrderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 安装订单详情
 */
public class InstallOrderDetailFragment extends BorchDetailFragment implements IOrderView {
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.ll_msg_list)
    LinearLayout mLlMsgList;
    @Bind(R.id.btn_record)
    AppCompatButton mBtnRecord;
    @Bind(R.id.srl_install_order)
    SwipeRefreshLayout mSrlInstallOrder;
    private CompositeSubscription mSubscription;
    private long billId;
    private OrderPresenter mPresenter;
    /**
     * Last order returned by findDetail; it stays null until the first success, so until then the
     * record button does nothing.
     */
    private Order mOrder;

    /**
     * orderId must be non-null, because putLong unboxes it. init() reads it back under the same
     * key.
     */
    public static InstallOrderDetailFragment newInstance(Long orderId) {
        Bundle args = new Bundle();
        args.putLong(Params.BILL_ID, orderId);
        InstallOrderDetailFragment fragment = new InstallOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_install_order_detail);
        // Fields are bound right after the content view is set and before super.onCreateView, so
        // they already hold views for anything the base class runs from there.
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        // Pairs with unRegisterEventBus in onDestroyView; refresh below receives events only while
        // registered.
        registerEventBus();
        // If the key is missing, getLong returns 0.
        billId = getArguments().getLong(Params.BILL_ID);
        // init must run before loadData and setListener, because both use mPresenter and
        // mSubscription, which are created here.
        mSubscription = new CompositeSubscription();
        mPresenter = new OrderPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Posting to the refresh layout defers both requests until that view's queue runs them;
        // findDetail later calls setRefreshing(false) on the same layout.
        mSrlInstallOrder.post(new Runnable() {
            @Override
            public void run() {
                findDetail();
                findInstallMsg();
            }
        });
    }

    private void findDetail() {
        // Each call adds a new subscription to mSubscription, and the success callback clears
        // mLlContent first, so repeated loads replace the rows instead of appending to them.
        Subscription installOrderDetail = mPresenter.findInstallOrderDetail(billId, new ICallBack<Order, String>() {
            @Override
            public void onSuccess(final Order result) {
                mLlContent.removeAllViews();

                mOrder = result;

                // Rows are appended in display order with initTitle and initItem, which this class
                // inherits.
                mLlContent.addView(initTitle("订单详情"));
                mLlContent.addView(initItem("订单类型", getString(R.string.order_install)));
                mLlContent.addView(initItem("处理状态", result.getStatusName()));
                mLlContent.addView(initItem("订单编号", result.getCode()));
                mLlContent.addView(initItem("公司名称", result.getCompanyName()));
                mLlContent.addView(initItem("联系人", result.getContactName()));
                // The phone row is kept in a variable so its value TextView can get a call icon
                // and a click handler; ACTION_DIAL only opens the dialer with the number filled in
                // and does not place the call.
                View phone = initItem("联系电话", result.getContactMobile());
                mLlContent.addView(phone);
                TextView phoneTv = (TextView) phone.findViewById(R.id.tv_order_name);
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.order_btn_call);
                // setCompoundDrawables draws nothing without explicit bounds, so the bounds are
                // set to the drawable's own size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                phoneTv.setCompoundDrawables(null, null, drawable, null);
                // A 5dp gap between text and icon, converted to pixels for the current screen
                // density.
                phoneTv.setCompoundDrawablePadding(DensityUtil.dip2px(getActivity(), 5f));
                phoneTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getContactMobile()));
                        startActivity(intent);
                    }
                });
                mLlContent.addView(initItem("订单发布时间", result.getCreateDate()));
                mLlContent.addView(initItem("期望安装时间", result.getExpInstallTime()));
                mLlContent.addView(initItem("安装地址", result.getInstallAddress()));
                // The install time row appears only when StringUtils.isEmpty reports a value for
                // it.
                if (!StringUtils.isEmpty(result.getInstalledTime())) {
                    mLlContent.addView(initItem("安装时间", result.getInstalledTime()));
                }

                Integer status = result.getStatus();
                // The record button is shown only for status 3 and 4
                if (Params.INSTALL_ORDER_TO_INSTALL != status && Params.INSTALL_ORDER_INSTALLING != status) {
                    mBtnRecord.setVisibility(View.GONE);
                } else {
                    mBtnRecord.setVisibility(View.VISIBLE);
                }

                // Only the detail request stops the spinner; findInstallMsg leaves it alone.
                mSrlInstallOrder.setRefreshing(false);

                // The message list gets this order's id as a parameter, while the message home
                // screen gets an event with no params; receivers decide by getTargetCls, as
                // refresh below does.
                ERefreshActivity event = new ERefreshActivity(MessageListFragment.class);
                event.setParams(Params.BILL_ID, result.getId());
                postEvent(event);
                postEvent(new ERefreshActivity(MessageFragment.class));
            }

            @Override
            public void onFail(String result) {
                // On failure the spinner is also stopped and the existing rows stay as they were.
                mSrlInstallOrder.setRefreshing(false);
                showSnackbar(mLlContent, result);
            }
        });
        mSubscription.add(installOrderDetail);
    }

    public void findInstallMsg() {
        // The callback rebuilds the message section, so an empty result leaves just the title.
        Subscription installMsgSub = mPresenter.findInstallMsgList(billId, new ICallBack<List<InstallMsg>, String>() {
            @Override
            public void onSuccess(List<InstallMsg> result) {
                mLlMsgList.removeAllViews();
                mLlMsgList.addView(initTitle("安装信息"));
                for (InstallMsg installMsg : result) {
                    // The count is shown as getMachineNum() followed by the unit string; for
                    // example, a count of 5 becomes "5" directly followed by the unit text.
                    View view = initInstallMsg(installMsg.getFactoryName(),
                            installMsg.getCateName(),
                            installMsg.getModelName(),
                            installMsg.getControlModel(),
                            installMsg.getCollectorModel(),
                            installMsg.getMachineNum() + getString(R.string.order_unit));
                    mLlMsgList.addView(view);
                    // Margins are set after addView because the row was inflated with a null root
                    // and only gets layout params from its parent; LinearLayout's params extend
                    // MarginLayoutParams, so the cast holds, and each side gets 10dp in pixels.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    int dp = DensityUtil.dip2px(getActivity(), 10f);
                    layoutParams.setMargins(dp, dp, dp, dp);
                    view.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onFail(String result) {
                // Unlike the detail request, a failure here does not touch the refresh spinner.
                showSnackbar(mLlContent, result);
            }
        });
        mSubscription.add(installMsgSub);
    }

    /**
     * An event for this class reloads only the order detail, not the install messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        if (null != e && e.getTargetCls().equals(InstallOrderDetailFragment.class)) {
            findDetail();
        }
    }

    @Override
    public void setListener() {
        // Swipe-to-refresh reloads both sections, the same as loadData.
        mSrlInstallOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findDetail();
                findInstallMsg();
            }
        });
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a detail load has succeeded.
                if (null != mOrder) {
                    Intent intent = new Intent(getActivity(), ConnectActivity.class);
                    // ConnectActivity receives the order id, the total count and the done count
                    // under the Params keys.
                    intent.putExtra(Params.BILL_ID, mOrder.getId());
                    intent.putExtra(Params.TOTAL_NUM, mOrder.getNum());
                    intent.putExtra(Params.DONE_NUM, mOrder.getDoneNum());
                    startActivity(intent);
                }
            }
        });
    }

    private View initInstallMsg(String machineLFactory, String machineSet, String machineModel,
                                String controllerModel, String collectorModel, String num) {
        // A null root means the returned view has no layout params until it is added to a parent.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_install_msg, null);
        TextView tvMachineLFactory = (TextView) inflate.findViewById(R.id.tv_machineL_factory);
        TextView tvMachineSet = (TextView) inflate.findViewById(R.id.tv_machine_set);
        TextView tvMachineModel = (TextView) inflate.findViewById(R.id.tv_machine_model);
        TextView tvControllerModel = (TextView) inflate.findViewById(R.id.tv_controller_model);
        TextView tvCollectorModel = (TextView) inflate.findViewById(R.id.tv_collector_model);
        TextView tvNum = (TextView) inflate.findViewById(R.id.tv_num);
        tvMachineLFactory.setText(machineLFactory);
        tvMachineSet.setText(machineSet);
        tvMachineModel.setText(machineModel);
        tvControllerModel.setText(controllerModel);
        tvCollectorModel.setText(collectorModel);
        tvNum.setText(num);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before ButterKnife.unbind drops pending requests while the view fields are
        // still set.
        mSubscription.unsubscribe();
        mSubscription = null;
        unRegisterEventBus();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
