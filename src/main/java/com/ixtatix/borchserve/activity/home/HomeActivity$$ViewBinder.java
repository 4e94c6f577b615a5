/*
 * Fills HomeActivity's pager and tab fields from the inflated layout and clears them again. bind
 * looks up each id as a required view, casts it to the field's type and assigns it.
 */
package com.ixtatix.borchserve.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_home, "field 'mVpHome'");
    target.mVpHome = finder.castView(view, R.id.vp_home, "field 'mVpHome'");
    view = finder.findRequiredView(source, R.id.tab_home, "field 'mTabHome'");
    target.mTabHome = finder.castView(view, R.id.tab_home, "field 'mTabHome'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields after unbind means any later use of them in HomeActivity fails on null.
    target.mVpHome = null;
    target.mTabHome = null;
  }
}
