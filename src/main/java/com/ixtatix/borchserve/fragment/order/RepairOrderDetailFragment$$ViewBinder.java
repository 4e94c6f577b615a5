/*
 * Looks up five views in the fragment's layout by resource id and assigns them to the fragment's
 * package-visible fields, and clears those fields again on unbind. ButterKnife calls bind when the
 * fragment binds its content view and unbind when the view is destroyed; a missing id makes
 * findRequiredView throw, and the quoted field name is used in that error message.
 */
package com.ixtatix.borchserve.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

/**
 * Works for any subclass of the fragment, since only the five bound fields are touched.
 */
public class RepairOrderDetailFragment$$ViewBinder<T extends RepairOrderDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    // Each pair finds a required view and then casts it to the field's type; the id and
    // description are repeated so a failed cast names the field too.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.ll_repair_list, "field 'mLlRepairList'");
    target.mLlRepairList = finder.castView(view, R.id.ll_repair_list, "field 'mLlRepairList'");
    view = finder.findRequiredView(source, R.id.ll_repair_msg, "field 'mLlRepairMsg'");
    target.mLlRepairMsg = finder.castView(view, R.id.ll_repair_msg, "field 'mLlRepairMsg'");
    view = finder.findRequiredView(source, R.id.btn_to_submit, "field 'mBtnToSubmit'");
    target.mBtnToSubmit = finder.castView(view, R.id.btn_to_submit, "field 'mBtnToSubmit'");
    view = finder.findRequiredView(source, R.id.srl_repair_order, "field 'mSrlRepairOrder'");
    target.mSrlRepairOrder = finder.castView(view, R.id.srl_repair_order, "field 'mSrlRepairOrder'");
  }

  /**
   * Nulls every field set in bind, so the fragment holds no views after its layout is gone.
   */
  @Override
  public void unbind(T target) {
    target.mLlContent = null;
    target.mLlRepairList = null;
    target.mLlRepairMsg = null;
    target.mBtnToSubmit = null;
    target.mSrlRepairOrder = null;
  }
}
