/*
 * Binds the two TextView fields of MsgAdapter.MessageInfoHolder: bind looks up tv_time and
 * tv_content in source and casts each into its field, and unbind sets both fields back to null.
 */
package com.ixtatix.borchserve.adapter.pub;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class MsgAdapter$MessageInfoHolder$$ViewBinder<T extends MsgAdapter.MessageInfoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The text argument names the field in the error raised when a required view is missing from
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvContent = null;
  }
}
