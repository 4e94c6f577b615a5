/*
 * Runs a change-password screen that checks the current password and a twice-entered new password
 * locally, then asks ResetPwdPresenter to change it. init sets up the toolbar, the subscription
 * container and the presenter, setListener attaches the back and reset handlers, and onDestroy
 * cancels outstanding requests. A successful reset shows a snackbar and closes the screen 800 ms
 * later; a failure shows the presenter's message and leaves the form open for another try.
 */
package com.ixtatix.borchserve.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.impl.ResetPwdPresenter;
import mvp.coolding.borchserve.view.my.IResetPwdView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Desc: 重置密码
 */

public class ResetPwdActivityBak extends BorchAppCompatActivity implements IResetPwdView{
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

    /**
     * Collects the reset request subscriptions so onDestroy can cancel them together; it exists
     * only after init.
     */
    private CompositeSubscription mSubscription;
    private ResetPwdPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate so the bound fields are already set when the base
        // class's creation work runs.
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.my_password);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        mSubscription = new CompositeSubscription();
        mPresenter = new ResetPwdPresenter();
        // Attaching hands the presenter this view and a new DataInteractor; the reset handler
        // calls mPresenter, so init must have run first.
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {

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

                // The three checks do not stop at the first failure: every blank field gets its
                // own error, and one blank field is enough to block submission.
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
                    if (!newPwd.equals(againPwd)){
                        showSnackbar(mToolbar, R.string.pwd_new_again_diff);
                    }
                    //可以提交
                    else {
                        showProgressDialog();
                        // The button stays disabled until one of the callbacks runs, so a second
                        // tap cannot start a parallel request.
                        mBtnReset.setEnabled(false);

                        Subscription sp = mPresenter.resetPwd(oldPwd, newPwd, new ICallBack<BaseResult, String>() {
                            @Override
                            public void onSuccess(BaseResult result) {
                                dismissProgressDialog();
                                mBtnReset.setEnabled(true);
                                showSnackbar(mToolbar, R.string.do_succ);
                                // The 800 ms delay gives the success snackbar time to show before
                                // finish closes the screen.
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
                                // The failure text comes straight from the presenter's callback
                                // and is shown as is.
                                showSnackbar(mToolbar, s);
                            }
                        });
                        mSubscription.add(sp);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every subscription still held, including a reset awaiting its result.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
