/*
 * Resets a forgotten password in two steps. The code button sends the phone number through
 * PubPresenter.getAuthCode and starts its countdown. The reset button checks that all four inputs
 * are filled and the two passwords match before calling ResetPwdPresenter.forgetPwd. Each request
 * is added to one CompositeSubscription, which onDestroy unsubscribes. Nothing is loaded on open;
 * all work starts from clicks wired in setListener.
 */
package com.ixtatix.borchserve.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.event.EFinishActivity;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.impl.ResetPwdPresenter;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;
import mvp.coolding.borchserve.view.my.IResetPwdView;

import rx.subscriptions.CompositeSubscription;

/**
 * @describe : 忘记密码
 */
public class ForgetPwdActivity extends BorchAppCompatActivity implements IResetPwdView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.met_phone)
    MaterialEditText mMetPhone;
    @Bind(R.id.met_auth_code)
    MaterialEditText mMetAuthCode;
    @Bind(R.id.met_new_pwd)
    MaterialEditText mMetNewPwd;
    @Bind(R.id.met_again_pwd)
    MaterialEditText mMetAgainPwd;
    @Bind(R.id.btn_reset)
    AppCompatButton mBtnReset;
    @Bind(R.id.btn_auth_code)
    CountDownButton mBtnAuthCode;

    private ResetPwdPresenter mPresenter;
    private PubPresenter mPubPresenter;
    private CompositeSubscription mSubscription;

    /**
     * setContentView and ButterKnife.bind precede super.onCreate, so the bound fields are already
     * set when the base class's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        mToolbar.setTitle(R.string.pwd_forget);
        setSupportActionBar(mToolbar);

        // Both presenters share one DataInteractor. mSubscription is created here, so init must
        // run before either button's click handler adds a request to it.
        mPresenter = new ResetPwdPresenter();
        mPubPresenter = new PubPresenter();
        DataInteractor interactor = new DataInteractor();
        mPresenter.attach(this, interactor);
        mPubPresenter.attach(this, interactor);
        mSubscription = new CompositeSubscription();
    }

    /**
     * Neither this hook nor loadData has work to do: the form starts empty and nothing is fetched
     * on open.
     */
    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

        // The back arrow only closes the screen; any pending request is cancelled in onDestroy.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mMetPhone.getText().toString();
                // An empty phone number sends nothing. The hint text is shown both as the field
                // error and in a snackbar.
                if (StringUtils.isEmpty(phone)) {
                    mMetPhone.setError(getString(R.string.pwd_phone_hint));
                    showSnackbar(mToolbar, R.string.pwd_phone_hint);
                } else {
                    showProgressDialog();
                    mSubscription.add(
                            mPubPresenter.getAuthCode(phone, new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String t) {
                                    dismissProgressDialog();
                                    // The countdown starts only after the request succeeds, so a
                                    // failed send leaves the button ready for another try.
                                    mBtnAuthCode.startCountDown();
                                }

                                @Override
                                public void onFail(String failMsg) {
                                    dismissProgressDialog();
                                    showSnackbar(mToolbar, failMsg);
                                }
                            })
                    );

                }
            }
        });

        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = mMetPhone.getText().toString();
                String authCode = mMetAuthCode.getText().toString();
                String newPwd = mMetNewPwd.getText().toString();
                String againPwd = mMetAgainPwd.getText().toString();

                // All four emptiness checks run, so every blank field gets its own error at once.
                // For example, with only the code and the repeated password blank, those two
                // fields are marked and nothing is sent.
                boolean doSubmit = true;

                if (StringUtils.isEmpty(phone)) {
                    mMetPhone.setError(getString(R.string.pwd_phone_hint));
                    doSubmit = false;
                }

                if (StringUtils.isEmpty(authCode)) {
                    mMetAuthCode.setError(getString(R.string.pwd_auth_code_hint));
                    doSubmit = false;
                }

                if (StringUtils.isEmpty(newPwd)) {
                    mMetNewPwd.setError(getString(R.string.pwd_new_hint));
                    doSubmit = false;
                }

                if (StringUtils.isEmpty(againPwd)) {
                    mMetAgainPwd.setError(getString(R.string.pwd_again_hint));
                    doSubmit = false;
                }

                if (doSubmit) {
                    // The match test runs only when all four fields are filled. A mismatch such as
                    // 1234 against 1235 shows a snackbar, marks no field and sends nothing.
                    if (newPwd.equals(againPwd)) {
                        showProgressDialog();
                        // The button stays disabled while the request is pending, so repeated taps
                        // cannot send it twice; both callbacks enable it again.
                        mBtnReset.setEnabled(false);
                        mSubscription.add(
                                mPresenter.forgetPwd(phone, authCode, newPwd, new ICallBack<String, String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        dismissProgressDialog();
                                        mBtnReset.setEnabled(true);
                                        showSnackbar(mToolbar, R.string.pwd_reset_succ);
                                        // After 800 ms for the success message, a finish event
                                        // aimed at ResetPwdActivity is posted and this screen
                                        // closes.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                postEvent(new EFinishActivity(ResetPwdActivity.class));
                                                finish();
                                            }
                                        }, 800);
                                    }

                                    @Override
                                    public void onFail(String failMsg) {
                                        // On failure the screen stays open with the inputs as
                                        // typed, and the failure message is shown in a snackbar.
                                        dismissProgressDialog();
                                        mBtnReset.setEnabled(true);
                                        showSnackbar(mToolbar, failMsg);
                                    }
                                })
                        );

                    } else {
                        showSnackbar(mToolbar, R.string.pwd_new_again_diff);
                    }
                }


            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled and the countdown is stopped before the views are
        // unbound, while mBtnAuthCode is still non-null.
        mSubscription.unsubscribe();
        mBtnAuthCode.cancelCountDown();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
