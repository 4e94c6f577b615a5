/*
 * Runs the change-password screen: the user enters the current password and a new one twice, and a
 * tap on the reset button checks the input locally before handing the old and new values to
 * ResetPwdPresenter. init wires the toolbar, the subscription container and the presenter,
 * setListener attaches the click handlers, and onDestroy unsubscribes and leaves the event bus.
 * The screen closes 800 ms after a successful reset, on an EFinishActivity event aimed at this
 * class, or on the toolbar's back icon, and it links to ForgetPwdActivity.
 */
package com.ixtatix.borchserve.activity.my;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.event.EFinishActivity;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.impl.ResetPwdPresenter;
import mvp.coolding.borchserve.view.my.IResetPwdView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ResetPwdActivity extends BorchAppCompatActivity implements IResetPwdView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.met_old_pwd)
    MaterialEditText mMetOldPwd;
    @Bind(R.id.met_new_pwd)
    MaterialEditText mMetNewPwd;
    @Bind(R.id.met_again_pwd)
    MaterialEditText mMetAgainPwd;
    @Bind(R.id.btn_reset)
    AppCompatButton mBtnReset;
    @Bind(R.id.tv_forget)
    TextView mTvForget;

    /**
     * Holds each request subscription started by the reset button; it is created in init and
     * unsubscribed as a whole in onDestroy.
     */
    private CompositeSubscription mSubscription;
    private ResetPwdPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and its views bound before super.onCreate, so every bound field
        // is already set by the time the base class's creation work runs.
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Paired with unRegisterEventBus in onDestroy; without this registration finishSelf
        // receives no EFinishActivity events.
        registerEventBus();
        mToolbar.setTitle(R.string.my_password);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        mSubscription = new CompositeSubscription();
        mPresenter = new ResetPwdPresenter();
        // mPresenter is only assigned here, so the reset button's handler relies on init having
        // run first.
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        //TextView添加下划线
        mTvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        //导航按钮监听
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //重置密码
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = mMetOldPwd.getText().toString();
                String newPwd = mMetNewPwd.getText().toString();
                String againPwd = mMetAgainPwd.getText().toString();

                // The three emptiness checks run without early exit, so each empty field shows its
                // own error at once; for example, blank current and repeat fields both get errors
                // and nothing is sent.
                boolean canSubmit = true;
                //检验旧密码、密码合法性
                if (StringUtils.isEmpty(oldPwd)) {
                    mMetOldPwd.setError(getString(R.string.pwd_old_hint));
                    canSubmit = false;
                }
                if (StringUtils.isEmpty(newPwd)) {
                    mMetNewPwd.setError(getString(R.string.pwd_new_hint));
                    canSubmit = false;
                }
                if (StringUtils.isEmpty(againPwd)) {
                    mMetAgainPwd.setError(getString(R.string.pwd_again_hint));
                    canSubmit = false;
                }

                if (canSubmit) {
                    //两次密码输入不一致
                    if (!newPwd.equals(againPwd)) {
                        showSnackbar(mToolbar, R.string.pwd_new_again_diff);
                    }
                    //可以提交
                    else {
                        showProgressDialog();
                        // Disabling the button while the request is pending keeps repeated taps
                        // from starting a second reset; both callbacks enable it again.
                        mBtnReset.setEnabled(false);

                        Subscription sp = mPresenter.resetPwd(oldPwd, newPwd, new ICallBack<BaseResult, String>() {
                            @Override
                            public void onSuccess(BaseResult result) {
                                dismissProgressDialog();
                                mBtnReset.setEnabled(true);
                                showSnackbar(mToolbar, R.string.pwd_reset_succ);
                                // Delaying finish by 800 ms leaves the success snackbar on screen
                                // briefly before the activity closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 800);
                            }

                            @Override
                            public void onFail(String s) {
                                dismissProgressDialog();
                                mBtnReset.setEnabled(true);
                                showSnackbar(mToolbar, s);
                            }
                        });
                        // Adding the subscription lets onDestroy cancel a reset that is still in
                        // flight.
                        mSubscription.add(sp);
                    }
                }
            }
        });
        //忘记密码
        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResetPwdActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread. It ignores null events and events whose target is any class other
     * than this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(EFinishActivity eFinish) {
        if (null != eFinish && eFinish.getTargetCls().equals(ResetPwdActivity.class)) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        // Unsubscribing the composite cancels each reset subscription it holds before the activity
        // is torn down.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
