/*
 * Finds the required list view by its id in the given source, casts it onto the fragment's
 * mRlvConnected field, and clears that field again on unbind.
 */
package com.ixtatix.borchserve.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.refresh.RefreshLoadView;

public class ConnectedFragment$$ViewBinder<T extends ConnectedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_connected, "field 'mRlvConnected'");
    target.mRlvConnected = finder.castView(view, R.id.rlv_connected, "field 'mRlvConnected'");
  }

  @Override public void unbind(T target) {
    target.mRlvConnected = null;
  }
}
