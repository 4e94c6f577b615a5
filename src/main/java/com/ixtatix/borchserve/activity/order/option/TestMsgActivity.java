/*
 * Loads one machine-test result from the presenter and lays it out as two row lists, temperatures
 * by stage and pressure indicators. init creates the subscription container and attaches the
 * presenter, initView starts the first load, and a pull on the refresh layout repeats it. Each
 * successful load clears both containers and rebuilds them, and a failure stops the spinner and
 * shows the message. Every request is held in mSubscription until onDestroy unsubscribes it.
 */
package com.ixtatix.borchserve.activity.order.option;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchDetailActivity;
import com.ixtatix.borchserve.bean.order.option.TestMsg;
import com.module.mvp.model.ICallBack;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.option.impl.TestMsgPresenter;
import mvp.coolding.borchserve.view.order.option.ITestMsgView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description: {试机员}
 */

public class TestMsgActivity extends BorchDetailActivity implements ITestMsgView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.srl_test)
    SwipeRefreshLayout mSrlTest;
    @Bind(R.id.ll_temperature)
    LinearLayout mLlTemperature;
    @Bind(R.id.ll_pressure)
    LinearLayout mLlPressure;

    private CompositeSubscription mSubscription;// 用于管理订阅列表
    private TestMsgPresenter mPresenter;// 试机员Presenter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_msg);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.test_machine_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);
        // Created here because getData adds every request to it; it must exist before the first
        // load.
        mSubscription = new CompositeSubscription();
        mPresenter = new TestMsgPresenter();
        // The presenter gets this view and a data interactor before any request is made through
        // it.
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // Posting runs the first load from the view's message queue, after the current setup has
        // returned, rather than inline.
        mSrlTest.post(new Runnable() {
            @Override
            public void run() {
                mSrlTest.setRefreshing(true);
                getData();
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * 获取数据
     */
    private void getData() {
        // Set again here so a load started by a pull also keeps the spinner on until a callback
        // turns it off.
        mSrlTest.setRefreshing(true);
        // The record id is read from the extra named "id", with 0 when it is absent.
        Subscription subscription = mPresenter.testMachine(getIntent().getLongExtra("id", 0L), new ICallBack<TestMsg, String>() {
            @Override
            public void onSuccess(TestMsg result) {
                mSrlTest.setRefreshing(false);
                // Clearing first keeps repeated refreshes from stacking a second set of rows under
                // the title.
                mLlTemperature.removeAllViews();
                mLlTemperature.addView(initTitle(getString(R.string.test_machine_temperature_label)));
                // Stage labels count from 1: a temperature list of [21.5, null] gives stage 1 with
                // "21.5" and stage 2 with "--".
                for (int i = 0, size = result.getTemperture().size(); i < size; i++) {
                    Float temperature = result.getTemperture().get(i);

                    String label = String.format(getString(R.string.test_machine_temperature_stage), i + 1);
                    // A null reading is shown as "--"; otherwise the Float is turned into its
                    // plain string form.
                    String value = temperature == null ? "--" : temperature + "";
                    mLlTemperature.addView(initItem(label, value));
                }
                mLlPressure.removeAllViews();
                mLlPressure.addView(initTitle(getString(R.string.test_machine_pressure_label)));
                for (TestMsg.Indicator indicator : result.getParams()) {
                    // The indicator whose code is "status" shows its value name; any other shows
                    // value, a space, then unit, so 12 with unit kPa reads "12 kPa".
                    if ("status".equals(indicator.getCode())) {
                        // 压差说明
                        mLlPressure.addView(initItem(indicator.getName(), indicator.getValName()));
                    } else {
                        mLlPressure.addView(initItem(indicator.getName(), indicator.getVal()+" "+indicator.getUnit()));
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // Either callback stops the spinner, so the refresh state never stays on after a
                // request ends.
                mSrlTest.setRefreshing(false);
                showSnackbar(mToolbar, result);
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
        // A pull by the user starts another full load.
        mSrlTest.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes every request added by getData before the activity goes away.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }

}
