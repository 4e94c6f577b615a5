/*
 * Fills the three view fields of an OrderDetailActivity from its layout and clears them again.
 * bind looks up each id inside source and casts it to the field's type, and unbind nulls the same
 * three fields.
 */
package com.ixtatix.borchserve.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is absent, so a layout lacking any of these ids fails at
   * bind time instead of leaving a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_install, "field 'mTlInstall'");
    target.mTlInstall = finder.castView(view, R.id.tl_install, "field 'mTlInstall'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.vp_install, "field 'mVpInstall'");
    target.mVpInstall = finder.castView(view, R.id.vp_install, "field 'mVpInstall'");
  }

  @Override
  public void unbind(T target) {
    target.mTlInstall = null;
    target.mToolbar = null;
    target.mVpInstall = null;
  }
}
