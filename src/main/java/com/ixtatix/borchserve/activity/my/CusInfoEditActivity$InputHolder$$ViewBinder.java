/*
 * Fills one InputHolder's label TextView and MaterialEditText from its row view, and nulls both on
 * unbind.
 */
package com.ixtatix.borchserve.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class CusInfoEditActivity$InputHolder$$ViewBinder<T extends CusInfoEditActivity.InputHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row inflated from item_input, passed in when the InputHolder constructor calls
   * ButterKnife.bind(this, itemView); both ids must exist in that row.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.met_input, "field 'metInput'");
    target.metInput = finder.castView(view, R.id.met_input, "field 'metInput'");
  }

  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.metInput = null;
  }
}
