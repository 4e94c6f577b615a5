/*
 * Attaches the registration screen's eight views to a RegisterActivity: the toolbar, the phone
 * field, the code field, the send-code button, the account field, the two password fields and the
 * register button. Each view is found by a lookup that requires the id to be present and is then
 * cast to the type of its field. unbind sets those same eight fields to null.
 */
package com.ixtatix.borchserve.activity.guest;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.met_phone, "field 'mMetPhone'");
    target.mMetPhone = (MaterialEditText) finder.castView(view, R.id.met_phone, "field 'mMetPhone'");
    view = (View) finder.findRequiredView(source, R.id.met_auth_code, "field 'mMetAuthCode'");
    target.mMetAuthCode = (MaterialEditText) finder.castView(view, R.id.met_auth_code, "field 'mMetAuthCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'");
    // The view with id btn_auth_code must be a CountDownButton, because the activity calls
    // startCountDown on it. Any other widget type fails the cast when the screen is bound.
    target.mBtnAuthCode = (CountDownButton) finder.castView(view, R.id.btn_auth_code, "field 'mBtnAuthCode'");
    // met_account is the same id that the login binder uses, but each lookup searches only the
    // view tree of its own activity.
    view = (View) finder.findRequiredView(source, R.id.met_account, "field 'mMetAccount'");
    target.mMetAccount = (MaterialEditText) finder.castView(view, R.id.met_account, "field 'mMetAccount'");
    view = (View) finder.findRequiredView(source, R.id.met_new_pwd, "field 'mMetNewPwd'");
    target.mMetNewPwd = (MaterialEditText) finder.castView(view, R.id.met_new_pwd, "field 'mMetNewPwd'");
    view = (View) finder.findRequiredView(source, R.id.met_again_pwd, "field 'mMetAgainPwd'");
    target.mMetAgainPwd = (MaterialEditText) finder.castView(view, R.id.met_again_pwd, "field 'mMetAgainPwd'");
    view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister'");
    target.mBtnRegister = (AppCompatButton) finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
  }

  @Override  public void unbind(T target) {
    // Clears each field that bind assigned, so the activity holds no views after unbinding.
    target.mToolbar = null;
    target.mMetPhone = null;
    target.mMetAuthCode = null;
    target.mBtnAuthCode = null;
    target.mMetAccount = null;
    target.mMetNewPwd = null;
    target.mMetAgainPwd = null;
    target.mBtnRegister = null;
  }
}
