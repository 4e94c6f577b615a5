/*
 * Registration screen. It sends a verification code to the entered phone number and validates the
 * form before registering. On success it logs in right away with the same account and password,
 * fetches customer info and then opens home. Two presenters share one DataInteractor:
 * RegisterPresenter handles the code and the registration, and LoginPresenter handles the
 * follow-up login. The code request's subscription goes into a CompositeSubscription, which
 * onDestroy unsubscribes.
 */
package com.ixtatix.borchserve.activity.guest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.home.HomeActivity;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.guest.impl.LoginPresenter;
import mvp.coolding.borchserve.presenter.my.impl.RegisterPresenter;
import mvp.coolding.borchserve.view.guest.ILoginView;
import mvp.coolding.borchserve.view.my.IRegisterView;

import rx.subscriptions.CompositeSubscription;

public class RegisterActivity extends BorchAppCompatActivity implements IRegisterView,ILoginView{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.met_phone)
    MaterialEditText mMetPhone;
    @Bind(R.id.met_auth_code)
    MaterialEditText mMetAuthCode;
    @Bind(R.id.btn_auth_code)
    CountDownButton mBtnAuthCode;
    @Bind(R.id.met_account)
    MaterialEditText mMetAccount;
    @Bind(R.id.met_new_pwd)
    MaterialEditText mMetNewPwd;
    @Bind(R.id.met_again_pwd)
    MaterialEditText mMetAgainPwd;
    @Bind(R.id.btn_register)
    AppCompatButton mBtnRegister;

    private RegisterPresenter mPresenter;
    private LoginPresenter mLoginPresenter;

    private CompositeSubscription mSubscription;

    /**
     * The layout is set and the views are bound before super.onCreate, so the bound fields exist
     * before the base class's creation code runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);


    }

    @Override
    public void init() {
        // The toolbar is configured before setSupportActionBar hands it to the activity as its
        // action bar.
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        mToolbar.setTitle(R.string.register_title);
        setSupportActionBar(mToolbar);

        // onDestroy unsubscribes this object, so it must be created here before the screen can be
        // destroyed.
        mSubscription = new CompositeSubscription();
        mPresenter = new RegisterPresenter();
        mLoginPresenter = new LoginPresenter();
        DataInteractor dataInteractor = new DataInteractor();
        mPresenter.attach(this, dataInteractor);
        // The activity also implements ILoginView so that it can be attached to the
        // LoginPresenter.
        mLoginPresenter.attach(this, dataInteractor);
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

        mBtnAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mMetPhone.getText().toString();
                // An empty phone number marks the field, shows the hint as a snackbar and sends no
                // request.
                if (StringUtils.isEmpty(phone)) {
                    mMetPhone.setError(getString(R.string.pwd_phone_hint));
                    showSnackbar(mToolbar, R.string.pwd_phone_hint);
                } else {
                    showProgressDialog();
                    // The subscription is added to mSubscription so that onDestroy can unsubscribe
                    // from a request that is still pending.
                    mSubscription.add(mPresenter.sendRegisterCode(phone, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            dismissProgressDialog();
                            // The countdown starts only after the server accepts the request.
                            // After a failure the button can be pressed again at once.
                            mBtnAuthCode.startCountDown();
                        }

                        @Override
                        public void onFail(String result) {
                            dismissProgressDialog();
                            showSnackbar(mToolbar, result);
                        }
                    }));
                }
            }
        });

        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mMetPhone.getText().toString();
                String authCode = mMetAuthCode.getText().toString();
                final String account = mMetAccount.getText().toString();
                final String newPwd = mMetNewPwd.getText().toString();
                String againPwd = mMetAgainPwd.getText().toString();

                // Each of the four checks runs even when an earlier one fails, so all the empty
                // fields get their errors in a single tap.
                boolean canSubmit = true;

                if (StringUtils.isEmpty(phone)) {
                    mMetPhone.setError(getText(R.string.pwd_phone_hint));
                    canSubmit = false;
                }

                if (StringUtils.isEmpty(authCode)) {
                    mMetAuthCode.setError(getText(R.string.pwd_auth_code_hint));
                    canSubmit = false;
                }

                if (StringUtils.isEmpty(newPwd)) {
                    mMetNewPwd.setError(getText(R.string.register_pwd_hint));
                    canSubmit = false;
                }

                if (StringUtils.isEmpty(againPwd)) {
                    mMetAgainPwd.setError(getText(R.string.pwd_again_hint));
                    canSubmit = false;
                }

                if (canSubmit) {
                    // The passwords are compared only when all checked fields are filled. For
                    // example, "abc" and "abd" show the mismatch snackbar and send nothing.
                    if (newPwd.equals(againPwd)) {
                        showProgressDialog();
                        // The button is disabled while the request chain runs, which prevents a
                        // second tap from sending a duplicate registration.
                        mBtnRegister.setEnabled(false);
                        mPresenter.register(phone, authCode, account, newPwd, new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The account and password captured from the form are reused for
                                // the login, and the string returned by registration is not read.
                                mLoginPresenter.login(account, newPwd, new ICallBack<Token, String>() {

                                    @Override
                                    public void onSuccess(Token result) {
                                        mLoginPresenter.getCusInfo(new ICallBack<CusInfo, String>() {
                                            @Override
                                            public void onSuccess(CusInfo result) {
                                                dismissProgressDialog();
                                                showSnackbar(mToolbar, R.string.register_succ);
                                                // The 800 ms delay keeps the success snackbar
                                                // visible before the page changes. Home is opened
                                                // with needCertificate set to true, an extra that
                                                // the login screen does not set.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                                                        intent.putExtra("needCertificate",true);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }, 800);

                                            }

                                            @Override
                                            public void onFail(String result) {
                                                dismissProgressDialog();
                                                showSnackbar(mToolbar, result);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFail(String result) {
                                        // If the login after registration fails, the dialog is
                                        // closed and the error is shown.
                                        dismissProgressDialog();
                                        showSnackbar(mToolbar, result);
                                    }
                                });

                            }

                            @Override
                            public void onFail(String result) {
                                dismissProgressDialog();
                                // allow another attempt after a failed registration
                                mBtnRegister.setEnabled(true);
                                showSnackbar(mToolbar, result);
                            }
                        });
                    } else {
                        showSnackbar(mToolbar, R.string.pwd_new_again_diff);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here ends any code request still pending before the base class tears the
        // activity down.
        mSubscription.unsubscribe();
        super.onDestroy();
    }


}
