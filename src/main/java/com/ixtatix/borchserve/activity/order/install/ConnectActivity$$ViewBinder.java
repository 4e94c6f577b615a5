/*
 * Connects ConnectActivity's layout to its view fields for ButterKnife. bind finds each required
 * id in source through the Finder, casts the view to the field's type and stores it on the target.
 * unbind sets the same seven fields back to null.
 */
package com.ixtatix.borchserve.activity.order.install;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class ConnectActivity$$ViewBinder<T extends ConnectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the view by id, then casts it. The quoted field name only goes into the
    // error raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_connected, "field 'mTvConnected'");
    target.mTvConnected = (TextView) finder.castView(view, R.id.tv_connected, "field 'mTvConnected'");
    view = finder.findRequiredView(source, R.id.tv_connect_check, "field 'mTvConnectedCheck'");
    target.mTvConnectedCheck = (TextView) finder.castView(view, R.id.tv_connect_check, "field 'mTvConnectedCheck'");
    view = finder.findRequiredView(source, R.id.tv_to_connect, "field 'mTvToConnect'");
    target.mTvToConnect = (TextView) finder.castView(view, R.id.tv_to_connect, "field 'mTvToConnect'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = (AppCompatButton) finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.sv_connect, "field 'mSvConnect'");
    target.mSvConnect = (ScrollView) finder.castView(view, R.id.sv_connect, "field 'mSvConnect'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind assigned, so the activity no longer holds these views after
    // unbinding.
    target.mToolbar = null;
    target.mTvConnected = null;
    target.mTvConnectedCheck = null;
    target.mTvToConnect = null;
    target.mLlContainer = null;
    target.mBtnNext = null;
    target.mSvConnect = null;
  }
}
