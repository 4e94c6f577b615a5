/*
 * Looks up the required tv_enum view in the given source and stores it, cast, in the holder's
 * tvEnum field; unbind clears that field so the holder stops referencing the view.
 */
package com.ixtatix.borchserve.widget.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class EnumSingleSelAdapter$EnumSingleSelHolder$$ViewBinder<T extends EnumSingleSelAdapter.EnumSingleSelHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_enum, "field 'tvEnum'");
    target.tvEnum = finder.castView(view, R.id.tv_enum, "field 'tvEnum'");
  }

  @Override
  public void unbind(T target) {
    target.tvEnum = null;
  }
}
