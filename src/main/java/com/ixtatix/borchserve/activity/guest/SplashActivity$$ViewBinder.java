/*
 * Attaches the splash ImageView (iv_splash) to a SplashActivity with a lookup that requires the
 * view to be present, and unbind sets that field back to null.
 */
package com.ixtatix.borchserve.activity.guest;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash'");
    target.mIvSplash = (ImageView) finder.castView(view, R.id.iv_splash, "field 'mIvSplash'");
  }

  @Override  public void unbind(T target) {
    target.mIvSplash = null;
  }
}
