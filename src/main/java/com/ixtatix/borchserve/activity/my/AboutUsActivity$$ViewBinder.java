/*
 * Fills AboutUsActivity's toolbar and WebView fields from the inflated layout and nulls them on
 * unbind. Each lookup uses findRequiredView, so a missing id fails during binding instead of
 * leaving a null field.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.wv_about, "field 'mWvAbout'");
    target.mWvAbout = finder.castView(view, R.id.wv_about, "field 'mWvAbout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mWvAbout = null;
  }
}
