/*
 * Binds the controls of the order search panel held by OrderListActivity's SearchHolder: a status
 * label, start and end date fields, the search and reset buttons, and the tag layout of status
 * choices. SearchHolder passes the panel's inflated root as source, so every id is looked up
 * inside that popup view, not in the activity's layout. Each lookup is required, so the panel
 * layout must contain all six ids.
 */
package com.ixtatix.borchserve.activity.order;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.flowlayout.TagFlowLayout;

public class OrderListActivity$SearchHolder$$ViewBinder<T extends OrderListActivity.SearchHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status_label, "field 'tvStatusLabel'");
    target.tvStatusLabel = finder.<TextView>castView(view, R.id.tv_status_label, "field 'tvStatusLabel'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.<TextView>castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.<TextView>castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.<AppCompatButton>castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = finder.<TagFlowLayout>castView(view, R.id.fl_search, "field 'flSearch'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset'");
    target.btnReset = finder.<AppCompatButton>castView(view, R.id.btn_reset, "field 'btnReset'");
  }

  /**
   * Only the six bound fields are cleared; the holder's itemView and tag adapter are not bound
   * fields and stay as they are.
   */
  @Override
  public void unbind(T target) {
    target.tvStatusLabel = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnSearch = null;
    target.flSearch = null;
    target.btnReset = null;
  }
}
