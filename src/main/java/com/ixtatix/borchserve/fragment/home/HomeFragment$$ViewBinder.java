/*
 * Wires the five @Bind fields of HomeFragment to their views. bind looks up each id in the source
 * and casts the view to the field's type, and unbind sets the same five fields back to null.
 */
package com.ixtatix.borchserve.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not found. Each of
    // these ids must therefore exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.abl_home, "field 'mAblHome'");
    target.mAblHome = finder.castView(view, R.id.abl_home, "field 'mAblHome'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_newest_msg, "field 'mTvNewestMsg'");
    target.mTvNewestMsg = finder.castView(view, R.id.tv_newest_msg, "field 'mTvNewestMsg'");
    view = finder.findRequiredView(source, R.id.tl_order, "field 'mTlOrder'");
    target.mTlOrder = finder.castView(view, R.id.tl_order, "field 'mTlOrder'");
    view = finder.findRequiredView(source, R.id.vp_order, "field 'mVpOrder'");
    target.mVpOrder = finder.castView(view, R.id.vp_order, "field 'mVpOrder'");
  }

  @Override public void unbind(T target) {
    target.mAblHome = null;
    target.mToolbar = null;
    target.mTvNewestMsg = null;
    target.mTlOrder = null;
    target.mVpOrder = null;
  }
}
