/*
 * Binds the four view fields of InstallOrderDetailFragment: bind looks up each required view by
 * its resource id in source, casts it to the field's type and assigns it to the target, and unbind
 * sets the same four fields back to null. The fragment calls ButterKnife.bind after setting its
 * content view and ButterKnife.unbind in onDestroyView, which run these two methods.
 */
package com.ixtatix.borchserve.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class InstallOrderDetailFragment$$ViewBinder<T extends InstallOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the layout, and
    // castView fails with the same description if the view has another type, so a layout mismatch
    // shows up at bind time.
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = (View) finder.findRequiredView(source, R.id.ll_msg_list, "field 'mLlMsgList'");
    target.mLlMsgList = (LinearLayout) finder.castView(view, R.id.ll_msg_list, "field 'mLlMsgList'");
    view = (View) finder.findRequiredView(source, R.id.btn_record, "field 'mBtnRecord'");
    target.mBtnRecord = (AppCompatButton) finder.castView(view, R.id.btn_record, "field 'mBtnRecord'");
    view = (View) finder.findRequiredView(source, R.id.srl_install_order, "field 'mSrlInstallOrder'");
    target.mSrlInstallOrder = (SwipeRefreshLayout) finder.castView(view, R.id.srl_install_order, "field 'mSrlInstallOrder'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references when the view is destroyed stops the fragment from holding views it
    // no longer shows; any later use of these fields sees null.
    target.mLlContent = null;
    target.mLlMsgList = null;
    target.mBtnRecord = null;
    target.mSrlInstallOrder = null;
  }
}
