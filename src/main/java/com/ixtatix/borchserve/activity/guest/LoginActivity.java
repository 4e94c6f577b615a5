/*
 * Login screen that pre-fills the last account name that logged in, checks the entered account and
 * password, and then makes two requests through the presenter. The first request logs in and the
 * second fetches customer info, and the home screen opens only when both succeed. init creates the
 * presenter, initView reads the cache and setListener wires the three clickable views. The click
 * handlers use both the presenter and the cache field, so those must be set before a click can
 * reach them.
 */
package com.ixtatix.borchserve.activity.guest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.home.HomeActivity;
import com.ixtatix.borchserve.activity.my.ForgetPwdActivity;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchActivity;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.ixtatix.borchserve.util.ACache;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.guest.impl.LoginPresenter;
import mvp.coolding.borchserve.view.guest.ILoginView;

public class LoginActivity extends BorchActivity implements ILoginView {

    @Bind(R.id.met_account)
    MaterialEditText mMetAccount;
    @Bind(R.id.met_pwd)
    MaterialEditText mMetPwd;
    @Bind(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_forget)
    TextView mTvForget;

    private LoginPresenter mLoginPresenter;
    private ACache aCache;

    /**
     * The layout is set and the views are bound before super.onCreate, so the bound fields are
     * non-null if the base class's creation code uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        //设置不可滑动
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        mLoginPresenter = new LoginPresenter();
        // The presenter must be attached before the login button's handler calls login or
        // getCusInfo on it.
        mLoginPresenter.attach(this,new DataInteractor());
    }

    @Override
    public void initView() {
        // The aCache field is also used by the success callback in setListener to store the
        // account name.
        aCache = ACache.get(this);
        // The name shown here is the one saved under Params.USER_NAME after both login requests
        // last succeeded.
        mMetAccount.setText(aCache.getAsString(Params.USER_NAME));
        // 密码不保存在本地，旧版本存下的一并清除
        aCache.remove(Params.USER_PWD);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String account = mMetAccount.getText().toString();
                final String pwd = mMetPwd.getText().toString();

                // The account is checked first, so when both fields are empty only the account
                // hint appears, and no request is sent in either case.
                if(StringUtils.isEmpty(account)){
                    showSnackbar(mBtnLogin, getString(R.string.login_name_hint));
                }else if(StringUtils.isEmpty(pwd)){
                    showSnackbar(mBtnLogin, getString(R.string.login_pwd_hint));
                }else{
                    // The dialog opened here is dismissed on each of the three outcomes below:
                    // customer-info success, customer-info failure and login failure.
                    showProgressDialog();
                    mLoginPresenter.login(account, pwd, new ICallBack<Token, String>() {
                        @Override
                        public void onSuccess(Token result) {
                            // A successful login alone does not navigate, because customer info
                            // must be fetched as well. The Token passed to this callback is not
                            // read here.
                            mLoginPresenter.getCusInfo(new ICallBack<CusInfo, String>() {
                                @Override
                                public void onSuccess(CusInfo result) {
                                    dismissProgressDialog();
                                    Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
                                    startActivity(intent);
                                    // The account name is cached only after both requests succeed,
                                    // so a failed attempt does not replace the remembered name.
                                    aCache.put(Params.USER_NAME,account);
                                    // Finishing removes the login screen from the back stack, so
                                    // pressing back on home does not return to it.
                                    finish();
                                }

                                @Override
                                public void onFail(String result) {
                                    dismissProgressDialog();
                                    showSnackbar(mBtnLogin, result);
                                }
                            });



                        }

                        @Override
                        public void onFail(String result) {
                            // On a failed login the entered values stay in place and the error
                            // text from the callback is shown.
                            dismissProgressDialog();
                            showSnackbar(mBtnLogin, result);
                        }
                    });
                }
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens on top of this screen, which stays alive underneath.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,ForgetPwdActivity.class);
                startActivity(intent);
            }
        });
    }
}
