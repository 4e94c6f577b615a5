/*
 * Connects a ConnectedHolder to the seven TextViews of one connected-machine row. bind looks up
 * each view by id in the source and stores it in the matching holder field, and unbind clears
 * those fields again. The description strings passed along name the field in any error the finder
 * raises.
 */
package com.ixtatix.borchserve.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class ConnectedAdapter$ConnectedHolder$$ViewBinder<T extends ConnectedAdapter.ConnectedHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found and then cast. A missing id or a view of the wrong type makes
   * ButterKnife throw IllegalStateException, so the row layout must contain all seven ids as
   * TextViews.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_machineL_code, "field 'tvMachineLCode'");
    target.tvMachineLCode = finder.castView(view, R.id.tv_machineL_code, "field 'tvMachineLCode'");
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
    target.tvTest = finder.castView(view, R.id.tv_test, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.tv_machine_name, "field 'tvMachineName'");
    target.tvMachineName = finder.castView(view, R.id.tv_machine_name, "field 'tvMachineName'");
    view = finder.findRequiredView(source, R.id.tv_controller_model, "field 'tvControllerModel'");
    target.tvControllerModel = finder.castView(view, R.id.tv_controller_model, "field 'tvControllerModel'");
    view = finder.findRequiredView(source, R.id.tv_collector_model, "field 'tvCollectorModel'");
    target.tvCollectorModel = finder.castView(view, R.id.tv_collector_model, "field 'tvCollectorModel'");
    view = finder.findRequiredView(source, R.id.tv_collector_code, "field 'tvCollectorCode'");
    target.tvCollectorCode = finder.castView(view, R.id.tv_collector_code, "field 'tvCollectorCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Drops the holder's view references, so the row views are no longer reachable through it.
   */
  @Override public void unbind(T target) {
    target.tvMachineLCode = null;
    target.tvTest = null;
    target.tvMachineName = null;
    target.tvControllerModel = null;
    target.tvCollectorModel = null;
    target.tvCollectorCode = null;
    target.tvTime = null;
  }
}
