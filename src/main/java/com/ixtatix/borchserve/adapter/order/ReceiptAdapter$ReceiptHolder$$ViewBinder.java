/*
 * Connects a ReceiptHolder to the three TextViews of one receipt row. bind finds and casts each by
 * id, and unbind clears all three fields.
 */
package com.ixtatix.borchserve.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class ReceiptAdapter$ReceiptHolder$$ViewBinder<T extends ReceiptAdapter.ReceiptHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view, or one that is not a TextView, makes the finder throw IllegalStateException
    // naming the field.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvStatus = null;
    target.tvContent = null;
  }
}
