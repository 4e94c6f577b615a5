/*
 * Binds four views of a TestMsgActivity layout to its fields: the toolbar, the swipe-refresh
 * container, and the two LinearLayouts that receive temperature and pressure rows. Each lookup is
 * required, so a layout without one of these ids fails binding with the quoted field name, and
 * unbind nulls all four fields so the activity stops holding the views.
 */
package com.ixtatix.borchserve.activity.order.option;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class TestMsgActivity$$ViewBinder<T extends TestMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.srl_test, "field 'mSrlTest'");
    target.mSrlTest = finder.castView(view, R.id.srl_test, "field 'mSrlTest'");
    view = finder.findRequiredView(source, R.id.ll_temperature, "field 'mLlTemperature'");
    target.mLlTemperature = finder.castView(view, R.id.ll_temperature, "field 'mLlTemperature'");
    view = finder.findRequiredView(source, R.id.ll_pressure, "field 'mLlPressure'");
    target.mLlPressure = finder.castView(view, R.id.ll_pressure, "field 'mLlPressure'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSrlTest = null;
    target.mLlTemperature = null;
    target.mLlPressure = null;
  }
}
