/*
 * Wires MsgFragment's list view: bind finds the view with id rl_order_msg in the source and stores
 * it in mRlOrderMsg, and unbind sets that field back to null.
 */
package com.ixtatix.borchserve.fragment.pub;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.refresh.RefreshLoadView;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_order_msg, "field 'mRlOrderMsg'");
    target.mRlOrderMsg = finder.castView(view, R.id.rl_order_msg, "field 'mRlOrderMsg'");
  }

  @Override
  public void unbind(T target) {
    target.mRlOrderMsg = null;
  }
}
