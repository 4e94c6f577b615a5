/*
 * Sets MachineModelSelActivity's mToolbar and mRlvFactory from views found by id when
 * ButterKnife.bind runs, and resets them to null on unbind.
 */
package com.ixtatix.borchserve.activity.order.select;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.refresh.RefreshLoadView;

public class MachineModelSelActivity$$ViewBinder<T extends com.ixtatix.borchserve.activity.order.select.MachineModelSelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as required and cast to its field's type; a missing id or wrong type
   * stops binding with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rlv_factory, "field 'mRlvFactory'");
    target.mRlvFactory = (RefreshLoadView) finder.castView(view, R.id.rlv_factory, "field 'mRlvFactory'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRlvFactory = null;
  }
}
