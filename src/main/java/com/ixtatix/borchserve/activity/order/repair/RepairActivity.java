/*
 * Collects a repair result for one machine and submits it through RepairOrderPresenter. init reads
 * the bill and equipment ids from the launching intent. The status comes from a dialog that sets
 * both the shown text and the int status field, and the date comes from a date picker. On submit,
 * the handler checks the status, fault and handling text, disables the button and calls repairEqu.
 * Its callback re-enables the button and either posts a refresh event and closes the screen or
 * shows the error. Each request subscription goes into one CompositeSubscription, which onDestroy
 * unsubscribes.
 */
package com.ixtatix.borchserve.activity.order.repair;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.order.RepairOrderDetailFragment;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.DateUtil;
import com.module.util.lang.StringUtils;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.materialedittext.MaterialEditText;

import java.util.Calendar;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.RepairOrderPresenter;
import mvp.coolding.borchserve.view.order.IRepairOrderView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Form for submitting one repair result. The bill and equipment ids come from the extras sent by
 * RepairMachineActivity.
 */
public class RepairActivity extends BorchAppCompatActivity implements IRepairOrderView{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_repair)
    AppCompatButton mBtnRepair;
    @Bind(R.id.met_status)
    MaterialEditText mMetStatus;
    @Bind(R.id.met_time)
    MaterialEditText mMetTime;
    @Bind(R.id.et_fault)
    EditText mEtFault;
    @Bind(R.id.tv_count_fault)
    TextView mTvCountFault;
    @Bind(R.id.et_content)
    EditText mEtDeal;
    @Bind(R.id.tv_count_deal)
    TextView mTvCountDeal;
    @Bind(R.id.met_cost)
    MaterialEditText mMetCost;

    /**
     * Created and attached to this view in init, before any submit can reach it.
     */
    private RepairOrderPresenter mPresenter;
    /**
     * Holds every repair request subscription so that onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscription;
    /**
     * Both ids are 0 when the launching intent lacks the extra, because init reads them with a 0L
     * default.
     */
    private Long billId;
    private Long equId;
    /**
     * Status code sent with the result. It stays 0 until the user picks an option in the status
     * dialog, which also fills mMetStatus.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set before super.onCreate, so the bound fields are ready if the
        // base class's onCreate touches them.
        setContentView(R.layout.activity_repair);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.repair_machine_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);
        mSubscription = new CompositeSubscription();
        mPresenter = new RepairOrderPresenter();
        mPresenter.attach(this,new DataInteractor());
        billId = getIntent().getLongExtra(Params.BILL_ID,0L);
        equId = getIntent().getLongExtra(Params.EQU_ID,0L);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //去提交数据的
        mBtnRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local String shadows the int status field, which is why the repairEqu call
                // names RepairActivity.this.status.
                String status = mMetStatus.getText().toString();
                // Checks run in the order status, fault, handling text, and the first empty one
                // stops the submit with a field error or a snackbar.
                if(StringUtils.isEmpty(status)){
                    mMetStatus.setError(getString(R.string.repair_order_status_hint));
                    return;
                }
                String fault = mEtFault.getText().toString();
                if(StringUtils.isEmpty(fault)){
                    showSnackbar(mToolbar, R.string.repair_order_fault_hint);
                    return;
                }
                String deal = mEtDeal.getText().toString();
                if(StringUtils.isEmpty(deal)){
                    showSnackbar(mToolbar, R.string.repair_order_cost_hint);
                    return;
                }
                // The button stays disabled until either callback runs, so repeated taps cannot
                // send the same result twice while the request is pending.
                mBtnRepair.setEnabled(false);
                showProgressDialog();
                // A fixed midnight time is appended to the picked date text. The date and cost
                // fields are passed as typed without a check, so an empty date sends only "
                // 00:00:00".
                Subscription subscription = mPresenter.repairEqu(billId, equId, RepairActivity.this.status, mMetTime.getText().toString() + " 00:00:00", fault,
                        mMetCost.getText().toString(), deal, new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String result) {
                                mBtnRepair.setEnabled(true);
                                showSnackbar(mToolbar, R.string.repair_order_repair_submit_succ);
                                // Closing is delayed 800 ms so that the success snackbar is seen
                                // before the screen goes away.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 800);
                                //通知详情界面更新
                                postEvent(new ERefreshActivity(RepairOrderDetailFragment.class));
                                // Both callbacks end by dismissing the progress dialog opened
                                // before the request.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onFail(String result) {
                                mBtnRepair.setEnabled(true);
                                showSnackbar(mToolbar,result);
                                dismissProgressDialog();
                            }
                        });
                // Added so that onDestroy can cancel the request if the screen closes before the
                // request answers.
                mSubscription.add(subscription);


            }
        });
        mMetStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. Either choice writes its shown label into
                // mMetStatus and the matching Params code into status, then closes the dialog.
                final MaterialDialog mDialog = new MaterialDialog(RepairActivity.this);
                View inflate = LayoutInflater.from(RepairActivity.this).inflate(R.layout.dialog_repair_status,null);
                final TextView tvSucc = (TextView) inflate.findViewById(R.id.tv_succ);
                final TextView tvFail = (TextView) inflate.findViewById(R.id.tv_fail);
                tvSucc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMetStatus.setText(tvSucc.getText());
                        status = Params.REPAIR_ORDER_REPAIR_SUCC;
                        mDialog.dismiss();
                    }
                });
                tvFail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMetStatus.setText(tvFail.getText());
                        status = Params.REPAIR_ORDER_REPAIR_FAIL;
                        mDialog.dismiss();
                    }
                });
                mDialog.setTitle(R.string.dialog_click_sel).setContentView(inflate);
                mDialog.show();
            }
        });
        //日期选择器
        mMetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar date = Calendar.getInstance();
                // Opens on today's date. The picked values are copied into a Calendar, and
                // monthOfYear passes through unchanged because it is zero-based just like
                // Calendar.MONTH.
                DatePickerDialog dateDialog = new DatePickerDialog(RepairActivity.this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar key = Calendar.getInstance();
                        key.set(year, monthOfYear, dayOfMonth);
                        mMetTime.setText(DateUtil.formatDate(key.getTime()));
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
            }
        });

        //两个输入框的watcher
        mEtDeal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 150, so 12 characters give
                // "12/150". The fault watcher below does the same for its own counter.
                int length = s.toString().length();
                mTvCountDeal.setText(length + "/150");
            }
        });
        mEtFault.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                mTvCountFault.setText(length + "/150");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops any pending repair request, so its callback no longer runs against
        // this destroyed screen.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
