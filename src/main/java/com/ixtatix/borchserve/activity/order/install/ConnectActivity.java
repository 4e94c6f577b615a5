/*
 * Lets a user connect the machines of an install bill one at a time and then submit the bill.
 * initView builds the form from InputHolder rows and setListener wires them. Selector activities
 * return factory, category, machine and controller model through onActivityResult, and scanned
 * collector or gateway codes arrive as ECaptureResult events. connect validates the rows, sends
 * one machine through ConnectPresenter and raises numDone; once numDone equals numTotal the form
 * becomes a full page and the next button calls submit, which posts refresh events and opens the
 * finished screen. All presenter subscriptions share one CompositeSubscription that onDestroy
 * releases.
 */
package com.ixtatix.borchserve.activity.order.install;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.hugo.android.scanner.CaptureActivity;
import cn.hugo.android.scanner.ECaptureResult;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderListActivity;
import com.ixtatix.borchserve.activity.order.receipt.ReceiptActivity;
import com.ixtatix.borchserve.activity.order.select.ControllerModelSelActivity;
import com.ixtatix.borchserve.activity.order.select.FactorySelActivity;
import com.ixtatix.borchserve.activity.order.select.MachineCateSelActivity;
import com.ixtatix.borchserve.activity.order.select.MachineModelSelActivity;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.event.EFinishActivity;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.home.HomeOrderFragment;
import com.ixtatix.borchserve.fragment.order.InstallOrderDetailFragment;
import com.ixtatix.borchserve.widget.DateDialog;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.DateUtil;
import com.module.util.lang.StringUtils;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissonItem;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.ConnectPresenter;
import mvp.coolding.borchserve.view.order.IConnectView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Description 新建连接
 */
public class ConnectActivity extends BorchAppCompatActivity implements IConnectView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_connected)
    TextView mTvConnected;
    @Bind(R.id.tv_connect_check)
    TextView mTvConnectedCheck;
    @Bind(R.id.tv_to_connect)
    TextView mTvToConnect;
    /**
     * Holds the form rows added in initView; initFullPage empties it and puts the full-page layout
     * in their place.
     */
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;
    /**
     * Calls connect while machines remain and submit once numDone equals numTotal; initFullPage
     * also changes its label.
     */
    @Bind(R.id.btn_next)
    AppCompatButton mBtnNext;
    /**
     * Scrolled back to the top after each successful connect, so the next machine starts at the
     * first row.
     */
    @Bind(R.id.sv_connect)
    ScrollView mSvConnect;
    /**
     * Collects the subscriptions from connect and submit so that onDestroy can unsubscribe them
     * all at once.
     */
    private CompositeSubscription mSubscription;
    private ConnectPresenter mPresenter;
    /**
     * Rows that connect validates, clears on success and exitTips checks for unsaved input. The
     * three collector rows are kept out of it and handled by name.
     */
    private List<InputHolder> holderList = new ArrayList<>();
    /**
     * CODE and GATEWAY tag which field a scan fills: they go out as FROM_TYPE and are matched in
     * captureResult. The other four are request codes for the selector activities, read back in
     * onActivityResult. The two sets do not overlap (1–2 against 3–6).
     */
    private final int CODE = 1, GATEWAY = 2, MACHINE_FACTORY = 3, MACHINE_CATE = 4, MACHINE_MODEL = 5,
            CONTROLLER_MODEL = 6;
    /**
     * numDone counts machines already connected to the bill and numTotal the machines it has.
     * Their difference is shown as still to connect, and equality switches the screen to the full
     * page.
     */
    private int numDone, numTotal;
    private InputHolder mMachineName, mMachineCode, mMachineFactory, mMachineCate, mMachineModel, mControllerModel,
            mCollectorCode, mCollectorModel, mCollectorGateway, mProductDate, mInstallDate;
    /**
     * Bill being worked on; it is passed to every presenter call and to each screen this one
     * opens.
     */
    private Long billId;
    /**
     * Ids from the selector results, where 0 means nothing chosen. The category and model click
     * handlers test these before opening their selectors.
     */
    private long machineFactoryId = 0, machineCateId = 0, machineModelId = 0, controllerModelId = 0;
    /**
     * Separator between the collector model and the rest of a scanned collector code, used in
     * captureResult.
     */
    private final String FILTER = "-";
    /**
     * mNeedRefresh marks a connect not yet followed by a submit, so onDestroy can tell the other
     * screens to reload. mHasCollector comes from the chosen controller model and decides whether
     * the collector code is scanned or built from the controller model and machine code.
     */
    private boolean mNeedRefresh = false, mHasCollector = true;//默认是有采集器的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so whatever the base
        // onCreate runs can already use the bound fields.
        setContentView(R.layout.activity_connect);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the receipt and submit items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_connect_receipt, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_receipt) {
            Intent intent = new Intent(this, ReceiptActivity.class);
            intent.putExtra(Params.BILL_ID, billId);
            intent.putExtra("showMenu", true);
            startActivity(intent);
        }
        // The numDone == 0 test comes first, so a bill with nothing connected gets the snackbar
        // even when numTotal is also 0. A fully connected bill submits at once; a partly connected
        // one asks for confirmation first.
        if (item.getItemId() == R.id.menu_submit) {
            if (numDone == 0)
                showSnackbar(mToolbar, R.string.install_null);
            else if (numDone == numTotal) {
                //完成提交
                submit();
            } else {
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.setTitle(R.string.dialog_tips)
                        .setMessage(R.string.dialog_install_submit_when_undone)
                        .setCanceledOnTouchOutside(true)
                        .setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.dialog_install_keep_submit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submit();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
        // Every item is reported as handled, including items that match neither branch.
        return true;
    }

    @Override
    public void init() {
        // Registering here lets captureResult and finishSelf receive events; onDestroy
        // unregisters.
        registerEventBus();

        mToolbar.setTitle(R.string.order_connect);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        mSubscription = new CompositeSubscription();
        DataInteractor dataInteractor = new DataInteractor();
        mPresenter = new ConnectPresenter();
        // The presenter needs this view and the data interactor attached before connect or submit
        // use it.
        mPresenter.attach(this, dataInteractor);

        // A missing extra defaults to 0, and two zeros make numDone == numTotal, which opens
        // straight on the full page.
        numTotal = getIntent().getIntExtra(Params.TOTAL_NUM, 0);
        numDone = getIntent().getIntExtra(Params.DONE_NUM, 0);
        // A missing bill id reads as 0.
        billId = getIntent().getLongExtra(Params.BILL_ID, 0);

        refreshNum();
    }

    private void refreshNum() {
        // Both counters use the same order_unit_fix format; with 3 of 5 machines done, the labels
        // show 3 and 2.
        mTvConnected.setText(String.format(getString(R.string.order_unit_fix), numDone));
        mTvToConnect.setText(String.format(getString(R.string.order_unit_fix), numTotal - numDone));
    }

    @Override
    public void initView() {
        // Equal counts mean nothing is left to connect, so no form rows are built. setListener
        // relies on this and wires the row listeners only when numDone < numTotal.
        if (numDone == numTotal) {
            //展示无更多可安装版面
            initFullPage();
        } else {
            // Rows are added to the container in display order. Each row that is also put in
            // holderList takes part in validation, clearing and the exit check.
            mMachineName = initInputHolder(true, getString(R.string.machine_name));
            holderList.add(mMachineName);
            mLlContainer.addView(mMachineName.itemView);

            mMachineCode = initInputHolder(true, getString(R.string.machine_code));
            holderList.add(mMachineCode);
            mLlContainer.addView(mMachineCode.itemView);

            mMachineFactory = initSelectHolder(true, getString(R.string.machineL_factory));
            holderList.add(mMachineFactory);
            mLlContainer.addView(mMachineFactory.itemView);

            mMachineCate = initSelectHolder(true, getString(R.string.machine_set));
            holderList.add(mMachineCate);
            mLlContainer.addView(mMachineCate.itemView);

            mMachineModel = initSelectHolder(true, getString(R.string.machine_model));
            holderList.add(mMachineModel);
            mLlContainer.addView(mMachineModel.itemView);

            mControllerModel = initSelectHolder(true, getString(R.string.controller_model));
            holderList.add(mControllerModel);
            mLlContainer.addView(mControllerModel.itemView);

            // The collector code row is mandatory but kept out of holderList. connect checks it on
            // its own because its error wording depends on mHasCollector. Its option text starts a
            // scan, or a generation when there is no collector, through MyOnClickListener.
            mCollectorCode = initInputHolder(true, getString(R.string.collector_code));
            mCollectorCode.showOption();
            mCollectorCode.metInput.setHint(getString(R.string.install_item_type_scan)
                    + getString(R.string.collector_code));
            mCollectorCode.setOptText(getString(R.string.install_connected_scan));
            mLlContainer.addView(mCollectorCode.itemView);

            // Filled by captureResult or MyOnClickListener from the collector code. It is not in
            // holderList, so connect's success path clears it by hand.
            mCollectorModel = initInputHolder(true, getString(R.string.collector_model));
            mCollectorModel.metInput.setHint(R.string.scan_to_fix);
            mLlContainer.addView(mCollectorModel.itemView);

            // Optional gateway row, filled by a scan of type GATEWAY and hidden when the
            // controller model has no collector.
            mCollectorGateway = initInputHolder(false, getString(R.string.collector_gateway));
            mCollectorGateway.showOption();
            mCollectorGateway.metInput.setHint(getString(R.string.install_item_type_scan)
                    + getString(R.string.collector_gateway));
            mCollectorGateway.setOptText(getString(R.string.install_connected_scan));
            mLlContainer.addView(mCollectorGateway.itemView);

            // Both date rows are optional; connect sends an empty string when either is blank.
            mProductDate = initSelectHolder(false, getString(R.string.product_date));
            holderList.add(mProductDate);
            mLlContainer.addView(mProductDate.itemView);

            mInstallDate = initSelectHolder(false, getString(R.string.install_date));
            holderList.add(mInstallDate);
            mLlContainer.addView(mInstallDate.itemView);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // The toolbar back arrow goes through the same unsaved-input check as the back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitTips();
            }
        });
        mTvConnectedCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connected list opens only once at least one machine has been connected.
                if (numDone == 0)
                    showSnackbar(mToolbar, R.string.install_null);
                else {
                    Intent intent = new Intent(ConnectActivity.this, ConnectedActivity.class);
                    intent.putExtra(Params.BILL_ID, billId);
                    startActivity(intent);
                }
            }
        });
        // The row holders exist only when initView built the form, so their listeners are wired
        // only while machines remain; otherwise these fields would be null here.
        if (numDone < numTotal) {
            mCollectorCode.setOnOptClickListener(new MyOnClickListener(CODE));
            mCollectorGateway.setOnOptClickListener(new MyOnClickListener(GATEWAY));

            mMachineFactory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSelFactory();
                }
            });
            mMachineCate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Category choices depend on the factory, so without one the user is offered
                    // the factory selector instead.
                    if (machineFactoryId == 0) {
                        final MaterialDialog dialog = new MaterialDialog(ConnectActivity.this);
                        dialog.setTitle(R.string.dialog_tips)
                                .setMessage(R.string.dialog_install_to_select_machine)
                                .setCanceledOnTouchOutside(true)
                                .setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.dialog_to_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toSelFactory();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else
                        toSelMachineCate();
                }
            });
            mMachineModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A model needs both factory and category. The dialog names the first missing
                    // one, and its positive button opens that selector.
                    if (machineCateId != 0 && machineFactoryId != 0)
                        toSelMachineModel();
                    else {
                        String content = "";
                        if (machineFactoryId == 0)
                            content = getString(R.string.dialog_install_to_select_machine);
                        else if (machineCateId == 0)
                            content = getString(R.string.dialog_install_to_select_cate);
                        final MaterialDialog dialog = new MaterialDialog(ConnectActivity.this);
                        dialog.setTitle(R.string.dialog_tips)
                                .setMessage(content)
                                .setCanceledOnTouchOutside(true)
                                .setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.dialog_to_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (machineFactoryId == 0)
                                            toSelFactory();
                                        else if (machineCateId == 0)
                                            toSelMachineCate();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            });
            mControllerModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSelControllerModel();
                }
            });
            // Without a collector, the collector code is the controller model, a hyphen and the
            // machine code, kept in step as the machine code is typed. For example, controller
            // "C1" and machine code "0007" give "C1-0007", and clearing the machine code clears
            // it. With a collector, or with no controller model chosen, this does nothing.
            mMachineCode.metInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String controllerModelText = mControllerModel.getText();
                    if (!mHasCollector && !StringUtils.isEmpty(controllerModelText)) {
                        String machineCodeText = mMachineCode.getText();
                        if (StringUtils.isEmpty(machineCodeText))
                            mCollectorCode.setText("");
                        else
                            mCollectorCode.setText(controllerModelText + "-" + machineCodeText);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Read once when the listeners are set, so the install date pickers open on that
            // moment rather than on the time of the click.
            final Calendar calendar = Calendar.getInstance();
            mProductDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // connect appends "-01 00:00:00" to whatever text this dialog returns before
                    // sending it.
                    DateDialog dateDialog = new DateDialog(ConnectActivity.this, getString(R.string.select_day),
                            4, new DateDialog.InterfaceDateDialog() {
                        @Override
                        public void getTime(String dateTime) {
                            mProductDate.setText(dateTime);
                        }
                    });
                    dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dateDialog.show();
                }
            });
            mInstallDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date comes first and then the time: the time picker opens from the date
                    // callback, and both parts are combined in one Calendar.
                    new DatePickerDialog(ConnectActivity.this, R.style.datepicker,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, final int year, final int monthOfYear,
                                                      final int dayOfMonth) {
                                    new TimePickerDialog(ConnectActivity.this, R.style.datepicker,
                                            new TimePickerDialog.OnTimeSetListener() {
                                                @Override
                                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                    Calendar c = Calendar.getInstance();
                                                    // DatePicker's month is zero-based like Calendar's,
                                                    // so it passes straight through. Seconds keep the
                                                    // current time's value, but the format drops them.
                                                    c.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);
                                                    // connect appends ":00" to this text to give a full
                                                    // yyyy-MM-dd HH:mm:ss value.
                                                    mInstallDate.setText(DateUtil.format(c.getTime(),
                                                            "yyyy-MM-dd HH:mm"));
                                                }
                                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                            true).show();
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }
        // Set whatever the counts are, because the same button submits once every machine is
        // connected.
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numDone == numTotal)
                    submit();
                else
                    connect();
            }
        });
    }

    /**
     * Checks every field before sending, so all missing ones are marked at once rather than
     * stopping at the first.
     */
    private void connect() {
        boolean canSubmit = true;
        for (InputHolder inputHolder : holderList) {
            if (inputHolder.isMust && StringUtils.isEmpty(inputHolder.getText())) {
                String opt;
                if (inputHolder.isSelMode)
                    opt = getString(R.string.install_item_type_select);
                else
                    opt = getString(R.string.install_item_type_input);
                // Error wording follows the row type: the select or input prefix plus the row's
                // label without the star.
                inputHolder.metInput.setError(opt + inputHolder.label);
                canSubmit = false;
            }
        }
        // The collector code is checked apart from holderList because its prompt says scan or
        // generate depending on mHasCollector.
        if (StringUtils.isEmpty(mCollectorCode.getText())) {
            String opt;
            if (mHasCollector)
                opt = getString(R.string.install_item_type_scan);
            else
                opt = getString(R.string.install_item_type_generate);
            mCollectorCode.metInput.setError(opt + mCollectorCode.label);
            canSubmit = false;
        }
        if (canSubmit) {
            showProgressDialog();
            // Sends the current machine. Blank dates go as empty strings; filled ones are
            // completed to full timestamps as described where they are set.
            Subscription subscription = mPresenter.bindInstallBillEqu(billId, mMachineName.getText(),
                    mMachineCode.getText(), machineFactoryId, machineCateId, machineModelId, mCollectorCode.getText(),
                    mCollectorModel.getText(), mCollectorGateway.getText(), mControllerModel.getText(),
                    controllerModelId, StringUtils.isEmpty(mProductDate.getText()) ? "" : mProductDate.getText() + "-01 00:00:00",
                    StringUtils.isEmpty(mInstallDate.getText()) ? "" : mInstallDate.getText() + ":00", new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            // From now on, leaving without submitting still refreshes the other
                            // screens in onDestroy.
                            mNeedRefresh = true;
                            numDone++;
                            refreshNum();
                            dismissProgressDialog();
                            // Clears every row, selector rows included, and drops focus so the
                            // next machine starts from a blank form. The collector rows are
                            // outside holderList and are cleared just after.
                            for (InputHolder inputHolder : holderList) {
                                inputHolder.setText("");
                                inputHolder.metInput.clearFocus();
                            }
                            mCollectorCode.setText("");
                            mCollectorModel.setText("");
                            mCollectorGateway.setText("");
                            // Reaching the total swaps in the full page, so the next button now
                            // submits.
                            if (numDone == numTotal)
                                initFullPage();
                            else {
                                mSvConnect.scrollTo(0, 0);
                                showSnackbar(mToolbar, R.string.install_succ);
                            }
                        }

                        @Override
                        public void onFail(String result) {
                            dismissProgressDialog();
                            showSnackbar(mToolbar, result);
                        }
                    });
            // Kept so that onDestroy can unsubscribe it if the screen closes before the call ends.
            mSubscription.add(subscription);
        }
    }

    /**
     * Submits the whole bill. The menu can call this with machines still unconnected once the user
     * confirms.
     */
    private void submit() {
        showProgressDialog();
        Subscription subscription = mPresenter.submitInstallOrder(billId, new ICallBack<BaseResult, String>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Cleared because the events below already do the refresh that onDestroy would
                // otherwise repeat after finish.
                mNeedRefresh=false;
                // 保持界面最新
                ERefreshActivity eRefreshInstall = new ERefreshActivity(InstallOrderDetailFragment.class);
                postEvent(eRefreshInstall);

                // The home list gets the bill id with DEL_FLAG set to true, the order list gets
                // only the id, and the detail fragment gets no parameters.
                ERefreshActivity eRefreshActivity = new ERefreshActivity(HomeOrderFragment.class);
                eRefreshActivity.setParams(Params.BILL_ID, billId);
                eRefreshActivity.setParams(Params.DEL_FLAG, true);
                postEvent(eRefreshActivity);

                ERefreshActivity eRefreshOrderList = new ERefreshActivity(OrderListActivity.class);
                eRefreshOrderList.setParams(Params.BILL_ID, billId);
                postEvent(eRefreshOrderList);

                dismissProgressDialog();
                // Moves on to the finished screen and closes this one, which leads to onDestroy.
                Intent intent = new Intent(ConnectActivity.this, FinishedConnectActivity.class);
                intent.putExtra(Params.BILL_ID, billId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String result) {
                dismissProgressDialog();
                showSnackbar(mToolbar, result);
            }
        });
        mSubscription.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only accepted selections change anything; a cancelled selector leaves the fields as they
        // were.
        if (resultCode == RESULT_OK) {
            // The choice is read from the extras "id" (0 if absent) and "name".
            long id = data.getLongExtra("id", 0);
            String name = data.getStringExtra("name");
            switch (requestCode) {
                // A new factory invalidates the category and model, so both ids return to 0 and
                // their rows are emptied; the model click handler then asks for the category
                // again.
                case MACHINE_FACTORY:
                    machineFactoryId = id;
                    mMachineFactory.setText(name);
                    machineCateId = 0;
                    mMachineCate.setText("");
                    machineModelId = 0;
                    mMachineModel.setText("");
                    break;
                // A new category invalidates only the model.
                case MACHINE_CATE:
                    machineCateId = id;
                    mMachineCate.setText(name);
                    machineModelId = 0;
                    mMachineModel.setText("");
                    break;
                case MACHINE_MODEL:
                    machineModelId = id;
                    mMachineModel.setText(name);
                    break;
                // A missing hasCollector extra counts as true. Earlier collector values are
                // cleared because they belong to the previous mode.
                case CONTROLLER_MODEL:
                    mHasCollector = data.getBooleanExtra("hasCollector", true);
                    mControllerModel.setText("");
                    mCollectorCode.setText("");
                    mCollectorModel.setText("");
                    // With a collector, the code and model rows can be typed or scanned, and the
                    // gateway row is shown.
                    if (mHasCollector) {
                        mCollectorGateway.setVisibility(View.VISIBLE);
                        mCollectorModel.metInput.setHint(R.string.scan_to_fix);
                        mCollectorModel.setInputMode();
                        mCollectorCode.metInput.setHint(getString(R.string.install_item_type_scan)
                                + getString(R.string.collector_code));
                        mCollectorCode.setInputMode();
                        mCollectorCode.setOptText(getString(R.string.install_connected_scan));
                    } else {
                        mCollectorGateway.setVisibility(View.GONE);
                        mCollectorModel.metInput.setHint(R.string.generate_to_fix);
                        mCollectorModel.setSelMode();
                        mCollectorCode.metInput.setHint(getString(R.string.install_item_type_generate)
                                + getString(R.string.collector_code));
                        mCollectorCode.setSelMode();
                        mCollectorCode.setOptText(getString(R.string.install_connected_generate));
                    }
                    controllerModelId = id;
                    mControllerModel.setText(name);
                    break;
            }
        }
        // super runs for every result, whether it was handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void captureResult(ECaptureResult event) {
        if (event != null) {
            String result = event.getResult();
            switch (event.getType()) {
                case CODE:
                    // Keeps everything after "?code=", e.g. "...?code=AB12-0007" gives
                    // "AB12-0007", and then model "AB12". A scan without "?code=" is the code
                    // itself, and a code without FILTER gives no model.
                    int codeStart = result.indexOf("?code=");
                    // The offset 6 is the length of "?code=".
                    String code = codeStart < 0 ? result : result.substring(codeStart + 6, result.length());
                    mCollectorCode.setText(code);
                    // The model is the part before the first FILTER, so "AB12-0007-X" also gives
                    // "AB12".
                    mCollectorModel.setText(code.contains(FILTER) ? code.substring(0, code.indexOf(FILTER)) : "");
                    break;
                case GATEWAY:
                    // Gateway scans are stored as read, with no parsing.
                    mCollectorGateway.setText(result);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(EFinishActivity event) {
        // Other EFinishActivity targets are ignored, so one event closes only the screen it names.
        if (event != null && event.getTargetCls() == ConnectActivity.class) {
            finish();
        }
    }

    private void initFullPage() {
        // The old rows leave the container, but any holders stay in holderList.
        mLlContainer.removeAllViews();
        View inflate = LayoutInflater.from(this).inflate(R.layout.include_order_full, null);
        mLlContainer.addView(inflate);
        // The label changes because mBtnNext now calls submit.
        mBtnNext.setText("提交订单");
    }

    private InputHolder initInputHolder(boolean isMust, String label) {
        // A typed row whose hint is the input prefix plus the label. The collector_code string is
        // passed as maxLabel, which the row shows in tvLength.
        InputHolder inputHolder = new InputHolder(this, label, getString(R.string.collector_code), isMust);
        inputHolder.metInput.setHint(getString(R.string.install_item_type_input) + label);
        return inputHolder;
    }

    private InputHolder initSelectHolder(boolean isMust, String label) {
        InputHolder inputHolder = new InputHolder(this, label, getString(R.string.collector_code), isMust);
        // Selector rows are made non-focusable so a tap reaches the click listener instead of
        // opening the keyboard.
        inputHolder.setSelMode();
        inputHolder.metInput.setHint(getString(R.string.install_item_type_select) + label);
        return inputHolder;
    }

    @Override
    protected void onDestroy() {
        // Connects made without a submit still change the bill, so the same three refresh events
        // as submit are posted, without DEL_FLAG.
        if (mNeedRefresh){
            ERefreshActivity eRefreshInstall = new ERefreshActivity(InstallOrderDetailFragment.class);
            postEvent(eRefreshInstall);

            ERefreshActivity eRefreshActivity = new ERefreshActivity(HomeOrderFragment.class);
            eRefreshActivity.setParams(Params.BILL_ID, billId);
            postEvent(eRefreshActivity);

            ERefreshActivity eRefreshOrderList = new ERefreshActivity(OrderListActivity.class);
            eRefreshOrderList.setParams(Params.BILL_ID, billId);
            postEvent(eRefreshOrderList);
        }
        // Stops event delivery and ends the pending presenter subscriptions before the screen goes
        // away.
        unRegisterEventBus();
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that exitTips decides whether to ask before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitTips();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitTips() {
        boolean needTips = false;
        // Any non-empty row in holderList counts as unsaved input; text only in the collector rows
        // does not bring up the prompt.
        for (InputHolder inputHolder : holderList) {
            if (!StringUtils.isEmpty(inputHolder.getText())) {
                needTips = true;
                break;
            }
        }
        if (needTips) {
            final MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.setTitle(R.string.dialog_tips)
                    .setMessage(R.string.dialog_install_exit)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton(R.string.dialog_exit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Leaves without keeping the values entered so far.
                            finish();
                        }
                    }).setNegativeButton(R.string.dialog_install_keep_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
            materialDialog.show();
        } else
            finish();
    }

    /**
     * The request code routes each selector's result to its case in onActivityResult.
     */
    private void toSelFactory() {
        Intent intent = new Intent(ConnectActivity.this, FactorySelActivity.class);
        startActivityForResult(intent, MACHINE_FACTORY);
    }

    private void toSelMachineCate() {
        Intent intent = new Intent(ConnectActivity.this, MachineCateSelActivity.class);
        // The chosen factory id is passed so the category selector can narrow its choices.
        intent.putExtra("factoryId", machineFactoryId);
        startActivityForResult(intent, MACHINE_CATE);
    }

    private void toSelMachineModel() {
        // The model selector gets both the factory and category ids.
        Intent toOther = new Intent(ConnectActivity.this, MachineModelSelActivity.class);
        toOther.putExtra("factoryId", machineFactoryId);
        toOther.putExtra("cateId", machineCateId);
        startActivityForResult(toOther, MACHINE_MODEL);
    }

    private void toSelControllerModel() {
        Intent intent = new Intent(ConnectActivity.this, ControllerModelSelActivity.class);
        startActivityForResult(intent, CONTROLLER_MODEL);
    }

    /**
     * Shared by the collector code and gateway option texts. type is CODE or GATEWAY and tells the
     * scan which field to fill.
     */
    class MyOnClickListener implements View.OnClickListener {

        private int type;

        public MyOnClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // The controller model must be chosen first, because it sets mHasCollector and so
            // decides whether this option scans or generates.
            if (StringUtils.isEmpty(mControllerModel.getText()))
                mControllerModel.metInput.setError(getString(R.string.install_item_type_select)
                        + mControllerModel.label);
            else if (mHasCollector) {
                List<PermissonItem> permissionItems = new ArrayList<>();
                permissionItems.add(new PermissonItem(Manifest.permission.CAMERA, "相机",
                        R.drawable.permission_ic_camera));
                // Camera permission is requested through HiPermission before the scanner opens;
                // closing the request shows a toast and nothing is scanned.
                HiPermission.create(ConnectActivity.this)
                        .title(getString(R.string.permission_title))
                        .permissions(permissionItems)
                        .filterColor(ResourcesCompat.getColor(getResources(), R.color.dialogButton, getTheme()))
                        .msg(getString(R.string.permission_content))
                        .style(R.style.PermissionBlueStyle)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                                showToast(R.string.permission_cancel);
                            }

                            @Override
                            public void onFinish() {
                                // Started without asking for a result; this screen receives
                                // scanned values only in captureResult.
                                Intent intent = new Intent(ConnectActivity.this, CaptureActivity.class);
                                intent.putExtra("FROM_TYPE", type);
                                startActivity(intent);
                            }

                            @Override
                            public void onDeny(String permisson, int position) {

                            }

                            @Override
                            public void onGuarantee(String permisson, int position) {

                            }
                        });
            } else {
                // Without a collector, code and model are built from the controller model and
                // machine code: "C1" and "0007" give code "C1-0007" and model "C1". This matches
                // how captureResult splits a scanned code on FILTER.
                String mMachineCodeText = mMachineCode.getText();
                String mControllerModelText = mControllerModel.getText();
                if (StringUtils.isEmpty(mMachineCodeText)) {
                    String errorText = getString(R.string.install_item_type_input) + mMachineCode.label;
                    mMachineCode.metInput.setError(errorText);
                    showSnackbar(mToolbar, errorText);
                } else {
                    mCollectorCode.setText(mControllerModelText + "-" + mMachineCodeText);
                    mCollectorModel.setText(mControllerModelText);
                }
            }
        }
    }

    /**
     * One labelled form row wrapping a MaterialEditText, an optional option text and a length
     * text. It switches between typing and selecting.
     */
    class InputHolder {
        @Bind(R.id.tv_label)
        TextView tvLabel;
        @Bind(R.id.tv_length)
        TextView tvLength;
        @Bind(R.id.met_input)
        MaterialEditText metInput;
        @Bind(R.id.tv_option)
        TextView tvOption;
        /**
         * isSelMode picks select or input wording in connect's errors, and isMust marks the rows
         * that connect requires.
         */
        private boolean isSelMode = false, isMust = false;
        /**
         * The label without the star, used in hints and error messages.
         */
        private String label;
        View itemView;

        public InputHolder(Context context, String label, String maxLabel, boolean isMust) {
            // Inflated without a parent, so the caller adds itemView to a container itself.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_connect, null);
            ButterKnife.bind(this, itemView);
            this.label = label;
            this.isMust = isMust;
            tvLength.setText(maxLabel);
            tvLabel.setText(label);
            if (isMust) {
                // Mandatory rows show "*" before the label, while the stored label stays plain.
                String must = "*" + label;
                tvLabel.setText(must);
            }
        }

        public String getText() {
            return metInput.getText().toString();
        }

        public void showOption() {
            tvOption.setVisibility(View.VISIBLE);
        }

        public void setText(String text) {
            metInput.setText(text);
        }

        /**
         * Hides or shows the whole row, not only the input.
         */
        public void setVisibility(int visibility) {
            itemView.setVisibility(visibility);
        }

        public void setOptText(String text) {
            tvOption.setText(text);
        }

        /**
         * Blocks typing and focus so taps reach the click listener; the value has to come from a
         * selector or from generation.
         */
        public void setSelMode() {
            isSelMode = true;
            metInput.setFocusable(false);
            metInput.setFocusableInTouchMode(false);
        }

        /**
         * Restores typing, as the collector rows need when the controller model has a collector.
         */
        public void setInputMode() {
            isSelMode = false;
            metInput.setFocusable(true);
            metInput.setFocusableInTouchMode(true);
        }

        /**
         * Listens on the edit text itself, which acts as the tap target in select mode.
         */
        public void setOnClickListener(View.OnClickListener onClick) {
            metInput.setOnClickListener(onClick);
        }

        /**
         * Listens on the option text beside the input, which starts a scan or generation.
         */
        public void setOnOptClickListener(View.OnClickListener onClick) {
            tvOption.setOnClickListener(onClick);
        }
    }
}
