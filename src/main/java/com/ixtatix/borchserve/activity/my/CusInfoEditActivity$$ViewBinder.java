/*
 * Assigns CusInfoEditActivity's toolbar, form container and save button from a source by resource
 * id, and clears the three fields again on unbind. bind must run before the activity touches those
 * fields. findRequiredView throws rather than leaving a field null when an id is absent from the
 * layout.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class CusInfoEditActivity$$ViewBinder<T extends CusInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'mLlBase'");
    target.mLlBase = finder.castView(view, R.id.ll_base, "field 'mLlBase'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mLlBase = null;
    target.mBtnSave = null;
  }
}
