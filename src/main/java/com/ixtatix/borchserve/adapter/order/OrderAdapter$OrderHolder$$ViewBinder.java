package com.ixtatix.borchserve.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

/**
 * Fills OrderHolder's eight view fields from an item_order row.
 */
public class OrderAdapter$OrderHolder$$ViewBinder<T extends OrderAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the row, so every id bound here must exist in
   * item_order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
    target.tvTest = finder.castView(view, R.id.tv_test, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'");
    target.tvConnect = finder.castView(view, R.id.tv_connect, "field 'tvConnect'");
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'tvRepair'");
    target.tvRepair = finder.castView(view, R.id.tv_repair, "field 'tvRepair'");
  }

  /**
   * Nulls each field set in bind. A field added there must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.tvOrderNum = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTest = null;
    target.tvEvaluate = null;
    target.tvConnect = null;
    target.tvRepair = null;
  }
}
