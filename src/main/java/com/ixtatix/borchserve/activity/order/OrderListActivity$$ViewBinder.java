/*
 * Binds the toolbar, the refresh-and-load list and the dimming overlay of an OrderListActivity,
 * and nulls all three on unbind.
 */
package com.ixtatix.borchserve.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.refresh.RefreshLoadView;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rlv_order_list, "field 'mRlvOrderList'");
    target.mRlvOrderList = finder.<RefreshLoadView>castView(view, R.id.rlv_order_list, "field 'mRlvOrderList'");
    // The overlay is stored as a plain View, so it needs no cast, but like the others it must
    // exist in the layout or findRequiredView throws.
    view = finder.findRequiredView(source, R.id.view_half_tran, "field 'mViewHalfTran'");
    target.mViewHalfTran = view;
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRlvOrderList = null;
    target.mViewHalfTran = null;
  }
}
