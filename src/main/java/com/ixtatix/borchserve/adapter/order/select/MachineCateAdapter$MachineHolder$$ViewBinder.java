/*
 * Generated ButterKnife binder for the adapter's row holder: bind looks up each annotated view in
 * the inflated row, casts it to the field's type and stores it, and unbind clears the same fields.
 */
package com.ixtatix.borchserve.adapter.order.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

/**
 * Binds the six views of MachineCateAdapter.MachineHolder by id. Unlike the controller model holder,
 * ll_remark is not among them.
 */
public class MachineCateAdapter$MachineHolder$$ViewBinder<T extends MachineCateAdapter.MachineHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is absent from the row, and each castView throws when
   * the view is not of the field's type, so a layout change that drops or retypes one of these ids
   * fails as soon as the holder is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_label, "field 'tvNameLabel'");
    target.tvNameLabel = finder.castView(view, R.id.tv_name_label, "field 'tvNameLabel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_code_label, "field 'tvCodeLabel'");
    target.tvCodeLabel = finder.castView(view, R.id.tv_code_label, "field 'tvCodeLabel'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops holding the row's views until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.tvNameLabel = null;
    target.tvName = null;
    target.tvCodeLabel = null;
    target.tvCode = null;
    target.llCode = null;
    target.tvRemark = null;
  }
}
