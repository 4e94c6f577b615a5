/*
 * Wires MsgHomeFragment's pager and radio group: bind stores the views with ids vp_order_msg and
 * rg in mVpOrderMsg and mRg, and unbind sets both fields back to null.
 */
package com.ixtatix.borchserve.fragment.pub;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.widget.NoScrollViewPager;

public class MsgHomeFragment$$ViewBinder<T extends MsgHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_order_msg, "field 'mVpOrderMsg'");
    target.mVpOrderMsg = finder.castView(view, R.id.vp_order_msg, "field 'mVpOrderMsg'");
    // Each field is looked up as a required view, so a layout lacking either id fails at bind with
    // a message that names the field.
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
  }

  @Override
  public void unbind(T target) {
    target.mVpOrderMsg = null;
    target.mRg = null;
  }
}
