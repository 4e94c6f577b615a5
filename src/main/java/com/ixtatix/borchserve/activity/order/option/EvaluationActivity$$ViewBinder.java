/*
 * Binds the view with id toolbar in an EvaluationActivity's layout to its mToolbar field and nulls
 * that field on unbind; the quoted field name is what ButterKnife reports if the view is missing.
 */
package com.ixtatix.borchserve.activity.order.option;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
