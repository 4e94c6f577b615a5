/*
 * Connects ApplyAccountFragment's eleven view fields to the views of its inflated layout. bind
 * looks each id up in the given source and casts the view to the field's type, and unbind sets
 * each of those fields back to null.
 */
package com.ixtatix.borchserve.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class ApplyAccountFragment$$ViewBinder<T extends ApplyAccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. ButterKnife throws if an id is missing from the layout or the view
   * cannot be cast, so the layout must contain every id listed here with a matching view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The section and factory rows each have an editable account field, an editable phone field, a
    // submit button and read-only account and phone text views, and the fragment switches between
    // these two sets at runtime.
    view = finder.findRequiredView(source, R.id.srl_app_account, "field 'mSrlAppAccount'");
    target.mSrlAppAccount = (SwipeRefreshLayout) finder.castView(view, R.id.srl_app_account, "field 'mSrlAppAccount'");
    view = finder.findRequiredView(source, R.id.met_section_account, "field 'mMetSectionAccount'");
    target.mMetSectionAccount = (MaterialEditText) finder.castView(view, R.id.met_section_account, "field 'mMetSectionAccount'");
    view = finder.findRequiredView(source, R.id.met_section_phone, "field 'mMetSectionPhone'");
    target.mMetSectionPhone = (MaterialEditText) finder.castView(view, R.id.met_section_phone, "field 'mMetSectionPhone'");
    // Submit buttons are cast to AppCompatButton, so the layout must declare them with that type
    // or a subclass.
    view = finder.findRequiredView(source, R.id.btn_submit_section, "field 'mBtnSubmitSection'");
    target.mBtnSubmitSection = (AppCompatButton) finder.castView(view, R.id.btn_submit_section, "field 'mBtnSubmitSection'");
    view = finder.findRequiredView(source, R.id.met_factory_account, "field 'mMetFactoryAccount'");
    target.mMetFactoryAccount = (MaterialEditText) finder.castView(view, R.id.met_factory_account, "field 'mMetFactoryAccount'");
    view = finder.findRequiredView(source, R.id.met_factory_phone, "field 'mMetFactoryPhone'");
    target.mMetFactoryPhone = (MaterialEditText) finder.castView(view, R.id.met_factory_phone, "field 'mMetFactoryPhone'");
    view = finder.findRequiredView(source, R.id.btn_submit_factory, "field 'mBtnSubmitFactory'");
    target.mBtnSubmitFactory = (AppCompatButton) finder.castView(view, R.id.btn_submit_factory, "field 'mBtnSubmitFactory'");
    view = finder.findRequiredView(source, R.id.tv_section_account, "field 'mTvSectionAccount'");
    target.mTvSectionAccount = (TextView) finder.castView(view, R.id.tv_section_account, "field 'mTvSectionAccount'");
    view = finder.findRequiredView(source, R.id.tv_section_phone, "field 'mTvSectionPhone'");
    target.mTvSectionPhone = (TextView) finder.castView(view, R.id.tv_section_phone, "field 'mTvSectionPhone'");
    view = finder.findRequiredView(source, R.id.tv_factory_account, "field 'mTvFactoryAccount'");
    target.mTvFactoryAccount = (TextView) finder.castView(view, R.id.tv_factory_account, "field 'mTvFactoryAccount'");
    view = finder.findRequiredView(source, R.id.tv_factory_phone, "field 'mTvFactoryPhone'");
    target.mTvFactoryPhone = (TextView) finder.castView(view, R.id.tv_factory_phone, "field 'mTvFactoryPhone'");
  }

  /**
   * Nulling every bound field makes the fragment drop its references to the view hierarchy. After
   * this, any fragment code that touches these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mSrlAppAccount = null;
    target.mMetSectionAccount = null;
    target.mMetSectionPhone = null;
    target.mBtnSubmitSection = null;
    target.mMetFactoryAccount = null;
    target.mMetFactoryPhone = null;
    target.mBtnSubmitFactory = null;
    target.mTvSectionAccount = null;
    target.mTvSectionPhone = null;
    target.mTvFactoryAccount = null;
    target.mTvFactoryPhone = null;
  }
}
