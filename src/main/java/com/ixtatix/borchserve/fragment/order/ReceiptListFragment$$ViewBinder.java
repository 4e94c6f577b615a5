/*
 * Binds the two view fields of ReceiptListFragment: bind finds the refresh list and the add button
 * by id in source and casts each to its field type, failing with the field's name if either is
 * missing or of another type; unbind sets both fields back to null.
 */
package com.ixtatix.borchserve.fragment.order;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.refresh.RefreshLoadView;

public class ReceiptListFragment$$ViewBinder<T extends ReceiptListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rlv_receipt, "field 'mRlvReceipt'");
    target.mRlvReceipt = (RefreshLoadView) finder.castView(view, R.id.rlv_receipt, "field 'mRlvReceipt'");
    view = (View) finder.findRequiredView(source, R.id.fab_add_receipt, "field 'mFabAddReceipt'");
    target.mFabAddReceipt = (FloatingActionButton) finder.castView(view, R.id.fab_add_receipt, "field 'mFabAddReceipt'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in onDestroyView, after which both fields are null.
    target.mRlvReceipt = null;
    target.mFabAddReceipt = null;
  }
}
