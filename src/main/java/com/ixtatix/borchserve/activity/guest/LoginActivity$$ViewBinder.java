/*
 * Attaches the login screen's five widgets to a LoginActivity and detaches them again. bind finds
 * each view by id with a lookup that requires it to be present, casts it to the field's type and
 * stores it in the field. unbind sets the same five fields back to null so the activity no longer
 * holds the views.
 */
package com.ixtatix.borchserve.activity.guest;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed with each lookup is used in the error raised when the id is not
    // found or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.met_account, "field 'mMetAccount'");
    target.mMetAccount = (MaterialEditText) finder.castView(view, R.id.met_account, "field 'mMetAccount'");
    view = (View) finder.findRequiredView(source, R.id.met_pwd, "field 'mMetPwd'");
    target.mMetPwd = (MaterialEditText) finder.castView(view, R.id.met_pwd, "field 'mMetPwd'");
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = (AppCompatButton) finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view = (View) finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget'");
    target.mTvForget = (TextView) finder.castView(view, R.id.tv_forget, "field 'mTvForget'");
  }

  @Override  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, in the same order.
    target.mMetAccount = null;
    target.mMetPwd = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mTvForget = null;
  }
}
