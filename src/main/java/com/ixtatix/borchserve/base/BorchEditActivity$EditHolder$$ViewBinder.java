/*
 * ButterKnife binder for EditHolder: bind looks up four views by id in the source view and assigns
 * them to the holder's fields, failing if any id is absent; unbind clears the same fields.
 */
package com.ixtatix.borchserve.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class BorchEditActivity$EditHolder$$ViewBinder<T extends BorchEditActivity.EditHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id is absent, e.g. a row layout
    // without tv_option.
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.met_input, "field 'metInput'");
    target.metInput = finder.castView(view, R.id.met_input, "field 'metInput'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = finder.castView(view, R.id.tv_option, "field 'tvOption'");
  }

  /**
   * Nulls the fields so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.tvLength = null;
    target.metInput = null;
    target.tvOption = null;
  }
}
