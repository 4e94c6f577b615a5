/*
 * Shows one repair order, fetched by the bill id stored in the arguments, and lets the user repair
 * each machine and then submit the order. findDetail asks the presenter for the order and on
 * success rebuilds three containers: an order info list, one card per machine, and the submit
 * button's visibility, which depends on the shared isRepairedAll flag and the order status.
 * Pull-to-refresh, an event-bus refresh addressed to this class, and a successful submit all
 * reload through findDetail. Every request subscription goes into one CompositeSubscription, which
 * onDestroyView unsubscribes before the event bus is unregistered and the views are unbound.
 */
package com.ixtatix.borchserve.fragment.order;

import android.content.Intent;
import android.graphics.Paint;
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
import com.ixtatix.borchserve.activity.order.OrderListActivity;
import com.ixtatix.borchserve.activity.order.repair.FinishRepairActivity;
import com.ixtatix.borchserve.activity.order.repair.RepairActivity;
import com.ixtatix.borchserve.activity.order.repair.RepairMachineActivity;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchDetailFragment;
import com.ixtatix.borchserve.bean.order.RepairMachine;
import com.ixtatix.borchserve.bean.order.RepairOrder;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.home.HomeOrderFragment;
import com.ixtatix.borchserve.fragment.home.MessageFragment;
import com.ixtatix.borchserve.fragment.message.MessageListFragment;
import com.ixtatix.borchserve.util.DensityUtil;
import com.module.mvp.model.ICallBack;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.RepairOrderPresenter;
import mvp.coolding.borchserve.view.order.IRepairOrderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RepairOrderDetailFragment extends BorchDetailFragment implements IRepairOrderView {
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.ll_repair_list)
    LinearLayout mLlRepairList;
    @Bind(R.id.ll_repair_msg)
    LinearLayout mLlRepairMsg;
    @Bind(R.id.btn_to_submit)
    AppCompatButton mBtnToSubmit;
    @Bind(R.id.srl_repair_order)
    SwipeRefreshLayout mSrlRepairOrder;
    private RepairOrderPresenter mPresenter;
    private CompositeSubscription mSubscription;
    private RepairOrder mOrder;
    /**
     * Starts true and stays true only if no machine in the last loaded order is unrepaired; it
     * controls both the submit button's visibility and the guard in its click handler.
     */
    private boolean isRepairedAll = true;

    /**
     * billId must be non-null, because putLong unboxes it.
     */
    public static RepairOrderDetailFragment newInstance(Long billId) {
        Bundle args = new Bundle();
        args.putLong(Params.BILL_ID, billId);
        RepairOrderDetailFragment fragment = new RepairOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(final Bundle savedInstanceState) {
        // The layout is set and bound before the superclass call, so the @Bind fields are filled
        // before anything later in the lifecycle uses them.
        setContentView(R.layout.fragment_repair_order_detail);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        // Registration lets refresh() receive events, and onDestroyView unregisters it; the
        // presenter is attached with this fragment as its view.
        registerEventBus();
        mSubscription = new CompositeSubscription();
        mPresenter = new RepairOrderPresenter();
        mPresenter.attach(this, new DataInteractor());
    }


    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Posting runs findDetail on the view's message queue rather than at once, so
        // setRefreshing(true) is applied to a layout that is already attached.
        mSrlRepairOrder.post(new Runnable() {
            @Override
            public void run() {
                findDetail();
            }
        });
    }

    /**
     * Each call starts a new request and keeps its subscription; the callbacks stop the spinner on
     * both success and failure.
     */
    private void findDetail() {
        mSrlRepairOrder.setRefreshing(true);
        Subscription subscription = mPresenter.findRepairOrderDetail(getArguments().getLong(Params.BILL_ID), new ICallBack<RepairOrder, String>() {
            @Override
            public void onSuccess(final RepairOrder result) {
                // The containers are cleared first, so repeated loads replace the rows instead of
                // appending duplicates.
                mLlContent.removeAllViews();
                mOrder = result;
                mLlContent.addView(initTitle("订单详情"));
                mLlContent.addView(initItem("订单类型", getString(R.string.order_repair)));
                mLlContent.addView(initItem("处理状态", result.getStatusName()));
                // The order level is used as an index into the repair_order_level array, so it
                // must lie from 0 to the array length minus one; level 0 picks the first entry.
                mLlContent.addView(initItem("紧急状态", getResources().getStringArray(R.array.repair_order_level)[result.getLevel()]));
                mLlContent.addView(initItem("订单编号", result.getCode()));
                mLlContent.addView(initItem("公司名称", result.getCompanyName()));
                mLlContent.addView(initItem("联系人", result.getRepairStaff()));
                View phone = initItem("联系电话", result.getRepairTel());
                mLlContent.addView(phone);
                TextView phoneTv = (TextView) phone.findViewById(R.id.tv_order_name);
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.order_btn_call);
                // setCompoundDrawables draws only within the drawable's bounds, so they are set to
                // its intrinsic size before it is placed at the right of the phone text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                phoneTv.setCompoundDrawables(null, null, drawable, null);
                phoneTv.setCompoundDrawablePadding(DensityUtil.dip2px(getActivity(), 5));
                phoneTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getRepairTel()));
                        startActivity(intent);
                    }
                });
                mLlContent.addView(initItem("订单发布时间", result.getCreateDate()));
                mLlContent.addView(initItem("上门地址", result.getInstallAddress()));

                mLlRepairList.removeAllViews();
                mLlRepairList.addView(initTitle("设备信息"));
                // Reset before the loop so a false value from an earlier load cannot hide the
                // button; with no machines it stays true.
                isRepairedAll = true;
                for (final RepairMachine repairMachine : result.getEqus()) {
                    View view = initRepairMachine(repairMachine.getFactoryName(), repairMachine.getCateName(), repairMachine.getCode());
                    mLlRepairList.addView(view);
                    TextView tvRepair = (TextView) view.findViewById(R.id.tv_btn);
                    TextView tvStatus = (TextView) view.findViewById(R.id.tv_repair_status);
                    Boolean repaired = repairMachine.getRepaired();
                    // A repaired machine shows its status label. An unrepaired one clears the flag
                    // and shows an underlined link that opens RepairActivity with the bill id and
                    // the equipment id.
                    if (repaired) {
                        tvStatus.setVisibility(View.VISIBLE);
                    } else {
                        isRepairedAll = false;
                        tvRepair.setVisibility(View.VISIBLE);
                        tvRepair.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tvRepair.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), RepairActivity.class);
                                intent.putExtra(Params.BILL_ID, mOrder.getId());
                                intent.putExtra(Params.EQU_ID, repairMachine.getId());
                                startActivity(intent);
                            }
                        });
                    }
                    // The card was inflated without a root, so addView gave it the LinearLayout's
                    // own params, which are MarginLayoutParams; this makes the cast hold. The card
                    // then gets a 10 dp margin on every side.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    int dp = DensityUtil.dip2px(getActivity(), 10);
                    layoutParams.setMargins(dp, dp, dp, dp);
                    view.setLayoutParams(layoutParams);
                    // Tapping anywhere on the card opens the machine screen with the equipment id,
                    // the bill id and the order level.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), RepairMachineActivity.class);
                            intent.putExtra(Params.EQU_ID, repairMachine.getId());
                            intent.putExtra(Params.BILL_ID, result.getId());
                            intent.putExtra("level", result.getLevel());
                            startActivity(intent);
                        }
                    });
                }
                // Submit is shown only when every machine is repaired and the status equals
                // REPAIR_ORDER_TO_REPAIR. For example, if all machines are repaired but the order
                // is in another status, the button is GONE.
                if (isRepairedAll && result.getStatus() == Params.REPAIR_ORDER_TO_REPAIR) {
                    mBtnToSubmit.setVisibility(View.VISIBLE);
                } else {
                    mBtnToSubmit.setVisibility(View.GONE);
                }

                mSrlRepairOrder.setRefreshing(false);

                // After a load, the message list is told to refresh for this bill id and the
                // message fragment to refresh in general.
                ERefreshActivity event = new ERefreshActivity(MessageListFragment.class);
                event.setParams(Params.BILL_ID, result.getId());
                postEvent(event);
                postEvent(new ERefreshActivity(MessageFragment.class));
            }

            @Override
            public void onFail(String result) {
                mSrlRepairOrder.setRefreshing(false);
                showSnackbar(mLlContent, result);
            }
        });
        // Kept so that onDestroyView can unsubscribe a request that is still pending.
        mSubscription.add(subscription);

    }

    @Override
    public void setListener() {
        mSrlRepairOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                findDetail();
            }
        });
        mBtnToSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked again at click time; if a machine is still unrepaired, a
                // snackbar is shown and nothing is sent.
                if (isRepairedAll) {
                    mSrlRepairOrder.setRefreshing(true);
                    // mOrder comes from an earlier successful load, which is the only path that
                    // can make the button visible.
                    Subscription subscription = mPresenter.submitRepairOrder(mOrder.getId(), new ICallBack<String, String>
                            () {
                        @Override
                        public void onSuccess(String result) {
                            mSrlRepairOrder.setRefreshing(false);
                            // On success the finish screen opens, this detail reloads, and two
                            // events go out: the home order fragment gets the bill id with
                            // DEL_FLAG true, and the order list gets the bill id with the new
                            // status REPAIR_ORDER_TO_CONFIRM and its display name.
                            Intent intent = new Intent(getContext(), FinishRepairActivity.class);
                            intent.putExtra(Params.BILL_ID, mOrder.getId());
                            startActivity(intent);

                            findDetail();

                            ERefreshActivity eRefreshActivity = new ERefreshActivity(HomeOrderFragment.class);
                            eRefreshActivity.setParams(Params.BILL_ID, mOrder.getId());
                            eRefreshActivity.setParams(Params.DEL_FLAG, true);

                            postEvent(eRefreshActivity);

                            ERefreshActivity eRefreshOrderList = new ERefreshActivity(OrderListActivity.class);
                            eRefreshOrderList.setParams(Params.BILL_ID, mOrder.getId());
                            eRefreshOrderList.setParams(Params.BILL_STATUS, Params.REPAIR_ORDER_TO_CONFIRM);
                            eRefreshOrderList.setParams(Params.BILL_STATUS_NAME, getString(R.string.repair_order_to_confirm));
                            postEvent(eRefreshOrderList);

                        }

                        @Override
                        public void onFail(String result) {
                            // Failure only stops the spinner and shows the message, leaving the
                            // order and the button as they were.
                            mSrlRepairOrder.setRefreshing(false);
                            showSnackbar(mLlContent, result);
                        }
                    });
                    mSubscription.add(subscription);


                } else {
                    showSnackbar(mLlContent, "还有设备等待您维修哦~");
                }

            }
        });
    }

    /**
     * Delivered on the main thread because findDetail touches views. Events addressed to any other
     * class are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        if (e != null && e.getTargetCls().equals(RepairOrderDetailFragment.class)) {
            findDetail();
        }
    }

    /**
     * Fills one machine card with the factory, category and code texts; the caller adds it to the
     * list and then sets its margins and listeners.
     */
    private View initRepairMachine(String machineLFactory, String machineSet, String machineCode) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_repair_machine, null);
        TextView tvMachineLFactory = (TextView) inflate.findViewById(R.id.tv_machineL_factory);
        TextView tvMachineSet = (TextView) inflate.findViewById(R.id.tv_machine_set);
        TextView tvMachineCode = (TextView) inflate.findViewById(R.id.tv_machine_code);
        tvMachineLFactory.setText(machineLFactory);
        tvMachineSet.setText(machineSet);
        tvMachineCode.setText(machineCode);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Pending subscriptions are cancelled before the event bus is unregistered and
        // ButterKnife.unbind nulls the view fields, and the field is set to null after that.
        mSubscription.unsubscribe();
        mSubscription = null;
        unRegisterEventBus();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
