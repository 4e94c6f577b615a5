/*
 * Connects ForgetPwdActivity's four MaterialEditText inputs, reset button, CountDownButton and
 * toolbar to its fields by resource id, and nulls all seven on unbind.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ForgetPwdActivity.onCreate binds after setContentView, so source is the activity and each
   * lookup searches its content layout. A missing id throws instead of assigning null, and
   * castView throws if the view has a different type than the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.met_phone, "field 'mMetPhone'");
    target.mMetPhone = finder.castView(view, R.id.met_phone, "field 'mMetPhone'");
    view = finder.findRequiredView(source, R.id.met_auth_code, "field 'mMetAuthCode'");
    target.mMetAuthCode = finder.castView(view, R.id.met_auth_code, "field 'mMetAuthCode'");
    view = finder.findRequiredView(source, R.id.met_new_pwd, "field 'mMetNewPwd'");
    target.mMetNewPwd = finder.castView(view, R.id.met_new_pwd, "field 'mMetNewPwd'");
    view = finder.findRequiredView(source, R.id.met_again_pwd, "field 'mMetAgainPwd'");
    target.mMetAgainPwd = finder.castView(view, R.id.met_again_pwd, "field 'mMetAgainPwd'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'");
    target.mBtnAuthCode = finder.castView(view, R.id.btn_auth_code, "field 'mBtnAuthCode'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Reached through ButterKnife.unbind in ForgetPwdActivity.onDestroy. Once it returns, every
   * bound field reads null, so no click or request callback may touch these views afterwards.
   */
  @Override public void unbind(T target) {
    target.mMetPhone = null;
    target.mMetAuthCode = null;
    target.mMetNewPwd = null;
    target.mMetAgainPwd = null;
    target.mBtnReset = null;
    target.mBtnAuthCode = null;
    target.mToolbar = null;
  }
}
