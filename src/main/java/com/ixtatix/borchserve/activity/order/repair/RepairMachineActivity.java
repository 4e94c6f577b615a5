/*
 * Shows one machine's details. If the machine has been repaired it also shows the repair record;
 * otherwise it shows a button that opens RepairActivity. loadData and the swipe listener both call
 * findDetail, which fetches the machine by the EQU_ID extra and rebuilds mLlContent as title and
 * label rows. For a repaired machine, a second request fills mLlRepair and the submit button stays
 * hidden; otherwise the button is shown. Each ending branch stops the refresh indicator, and every
 * request subscription goes into one CompositeSubscription that onDestroy cancels.
 */
package com.ixtatix.borchserve.activity.order.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchDetailActivity;
import com.ixtatix.borchserve.bean.order.RepairMachine;
import com.ixtatix.borchserve.bean.order.RepairRecord;
import com.module.mvp.model.ICallBack;

import java.math.BigDecimal;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.RepairOrderPresenter;
import mvp.coolding.borchserve.view.order.IRepairOrderView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 维修机器的界面
 */
public class RepairMachineActivity extends BorchDetailActivity implements IRepairOrderView{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.btn_to_submit)
    AppCompatButton mBtnToSubmit;
    @Bind(R.id.srl_repair_machine)
    SwipeRefreshLayout mSrlRepairMachine;
    @Bind(R.id.ll_repair)
    LinearLayout mLlRepair;

    private RepairOrderPresenter mPresenter;
    /**
     * Collects the detail and repair record subscriptions of every refresh.
     */
    private CompositeSubscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in RepairActivity, layout and bindings come before super.onCreate, so the fields are
        // ready if the base class uses them there.
        setContentView(R.layout.activity_repair_machine);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.repair_machine_detail_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);
        mSubscription = new CompositeSubscription();
        mPresenter = new RepairOrderPresenter();
        mPresenter.attach(this,new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Deferred with post so that the indicator is switched on only once the refresh layout is
        // attached.
        mSrlRepairMachine.post(new Runnable() {
            @Override
            public void run() {
                mSrlRepairMachine.setRefreshing(true);
                findDetail();
            }
        });
    }

    private void findDetail() {
        // Sets the indicator itself, so it shows whether the call comes from the first load or
        // from a swipe.
        mSrlRepairMachine.setRefreshing(true);
        // If the EQU_ID extra is missing, this requests equipment 0.
        Subscription subscription = mPresenter.findRepairMachineDetail(getIntent().getLongExtra(Params.EQU_ID, 0L), new ICallBack<RepairMachine, String>() {
            @Override
            public void onSuccess(RepairMachine result) {
                // Rows are cleared first, so a refresh replaces the old rows instead of adding to
                // them.
                mLlContent.removeAllViews();
                mLlContent.addView(initTitle("设备信息"));
                mLlContent.addView(initItem("采集器编号",result.getCollectorSerial()));
                mLlContent.addView(initItem("采集器型号",result.getCollectorModel()));
                mLlContent.addView(initItem("塑机编号",result.getCode()));
                mLlContent.addView(initItem("塑机名称",result.getName()));
                mLlContent.addView(initItem("塑机厂家",result.getFactoryName()));
                mLlContent.addView(initItem("塑机系列",result.getCateName()));
                mLlContent.addView(initItem("塑机型号",result.getModelName()));
                mLlContent.addView(initItem("控制器型号",result.getControlModel()));
                mLlContent.addView(initItem("出厂日期",result.getProductDate()));
                mLlContent.addView(initTitle("故障信息"));
                mLlContent.addView(initItem("故障模块",result.getFaultModuleName()));
                mLlContent.addView(initItem("故障日期",result.getFaultDate()));
                mLlContent.addView(initItem("故障描述",result.getFaultDesc()));
                // The level extra indexes repair_order_level. Without the extra, index 2 is used;
                // level 0 shows the first entry.
                mLlContent.addView(initItem("紧急程度", getResources().getStringArray(R.array.repair_order_level)[getIntent().getIntExtra("level", 2)]));
                Boolean isRepair = result.getRepaired();
                // A repaired machine hides the submit button and loads its record by the detail's
                // id. The indicator stays on until that second request ends.
                if(isRepair){
                    mBtnToSubmit.setVisibility(View.GONE);
                    mSubscription.add(mPresenter.repairRecordDetail(result.getId(), new ICallBack<RepairRecord, String>() {
                        @Override
                        public void onSuccess(RepairRecord result) {
                            mSrlRepairMachine.setRefreshing(false);
                            mLlRepair.removeAllViews();
                            mBtnToSubmit.setVisibility(View.GONE);
                            mLlRepair.addView(initTitle("维修信息"));
                            mLlRepair.addView(initItem("维修状态",result.getRepairStatusName()));
                            String repairDate = "";
                            // Keeps the first 10 characters, the date part of "yyyy-MM-dd
                            // HH:mm:ss". A null value, or one shorter than 10 characters, shows as
                            // empty.
                            if(result.getRepairDate() != null && result.getRepairDate().length() >= 10){
                                repairDate = result.getRepairDate().substring(0,10);
                            }
                            mLlRepair.addView(initItem("维修时间",repairDate));
                            mLlRepair.addView(initItem("故障判定",result.getResultFaultDesc()));
                            mLlRepair.addView(initItem("处理信息",result.getResultDesc()));
                            // The cost goes through doubleValue and BigDecimal.valueOf before
                            // being shown, so a cost of 150.5 shows as "150.5".
                            mLlRepair.addView(initItem("大致费用",BigDecimal.valueOf(result.getCost().doubleValue()).toString()));
                        }
                        @Override
                        public void onFail(String result) {
                            mSrlRepairMachine.setRefreshing(false);
                            showSnackbar(mToolbar,result);
                        }
                    }));

                }else{
                    // For a machine that is not yet repaired, the single request is finished, so
                    // the indicator stops and the submit button appears.
                    mSrlRepairMachine.setRefreshing(false);
                    mBtnToSubmit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String result) {
                mSrlRepairMachine.setRefreshing(false);
                showSnackbar(mToolbar,result);
            }
        });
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
        //刷新
        mSrlRepairMachine.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both sections through the same path as the first load.
                findDetail();
            }
        });

        //去维修提交结果
        mBtnToSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the bill and equipment ids unchanged, and each is 0 if this screen was
                // started without it.
                Intent intent = new Intent(RepairMachineActivity.this, RepairActivity.class);
                intent.putExtra(Params.BILL_ID,getIntent().getLongExtra(Params.BILL_ID,0L));
                intent.putExtra(Params.EQU_ID,getIntent().getLongExtra(Params.EQU_ID,0L));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any detail or repair record request still pending.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
