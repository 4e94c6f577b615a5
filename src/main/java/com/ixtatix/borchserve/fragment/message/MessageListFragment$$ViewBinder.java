/*
 * Binds MessageListFragment's refresh-and-load list view from the inflated layout into its field,
 * and clears that field again on unbind so the fragment keeps no view reference after teardown.
 */
package com.ixtatix.borchserve.fragment.message;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.refresh.RefreshLoadView;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_message, "field 'mRlvMessage'");
    target.mRlvMessage = (RefreshLoadView) finder.castView(view, R.id.rlv_message, "field 'mRlvMessage'");
  }

  @Override public void unbind(T target) {
    target.mRlvMessage = null;
  }
}
