/*
 * Fills the four view fields of one ConnectActivity input row, finding each required id inside
 * source and casting it; unbind nulls the same four fields. InputHolder's constructor passes its
 * own inflated itemView as source, so ids are looked up only within that row.
 */
package com.ixtatix.borchserve.activity.order.install;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class ConnectActivity$InputHolder$$ViewBinder<T extends ConnectActivity.InputHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = (TextView) finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = (TextView) finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.met_input, "field 'metInput'");
    target.metInput = (MaterialEditText) finder.castView(view, R.id.met_input, "field 'metInput'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = (TextView) finder.castView(view, R.id.tv_option, "field 'tvOption'");
  }

  /**
   * Nulls exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.tvLength = null;
    target.metInput = null;
    target.tvOption = null;
  }
}
