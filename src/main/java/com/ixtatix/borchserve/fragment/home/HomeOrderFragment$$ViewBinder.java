/*
 * Binds HomeOrderFragment.mRlvOrder to the R.id.rlv_order view and clears the field again on
 * unbind.
 */
package com.ixtatix.borchserve.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class HomeOrderFragment$$ViewBinder<T extends HomeOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is not found, the lookup fails here with a message naming mRlvOrder.
    view = finder.findRequiredView(source, R.id.rlv_order, "field 'mRlvOrder'");
    target.mRlvOrder = finder.castView(view, R.id.rlv_order, "field 'mRlvOrder'");
  }

  @Override public void unbind(T target) {
    target.mRlvOrder = null;
  }
}
