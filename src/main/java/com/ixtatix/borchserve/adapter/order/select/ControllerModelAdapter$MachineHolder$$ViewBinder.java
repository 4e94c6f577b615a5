/*
 * Wires the seven view fields of ControllerModelAdapter's row holder to their views by id, and
 * clears them again. bind looks up each id in source, fails when one is missing, and casts the
 * view to the field's declared type. unbind sets every one of those fields back to null.
 */
package com.ixtatix.borchserve.adapter.order.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class ControllerModelAdapter$MachineHolder$$ViewBinder<T extends ControllerModelAdapter.MachineHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field and appears in the error raised when the id is
    // absent from the row, which the adapter inflates from item_machine_set.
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
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvNameLabel = null;
    target.tvName = null;
    target.tvCodeLabel = null;
    target.tvCode = null;
    target.llCode = null;
    target.llRemark = null;
    target.tvRemark = null;
  }
}
