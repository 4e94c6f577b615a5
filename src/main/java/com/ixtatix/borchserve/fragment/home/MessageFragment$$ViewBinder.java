package com.ixtatix.borchserve.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_message, "field 'mTlMessage'");
    target.mTlMessage = finder.castView(view, R.id.tl_message, "field 'mTlMessage'");
    view = finder.findRequiredView(source, R.id.vp_message, "field 'mVpMessage'");
    target.mVpMessage = finder.castView(view, R.id.vp_message, "field 'mVpMessage'");
  }

  @Override public void unbind(T target) {
    target.mTlMessage = null;
    target.mVpMessage = null;
  }
}
