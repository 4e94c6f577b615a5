/*
 * Copies views out of an inflated layout into the fields of a MyFileFragment, one field per
 * resource id, and clears those fields again. bind looks each id up with ButterKnife's Finder and
 * casts the view to the field's type. unbind sets the same seventeen fields to null. The binder
 * writes the fields directly, so it must stay in the fragment's package while those fields keep
 * package-private access.
 */
package com.ixtatix.borchserve.fragment.home;

import android.view.View;

import com.ixtatix.borchserve.R;

/**
 * The type parameter lets the same binder fill any subclass of MyFileFragment, since every field
 * it touches is declared on MyFileFragment.
 */
public class MyFileFragment$$ViewBinder<T extends com.ixtatix.borchserve.fragment.home.MyFileFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each of the seventeen views is fetched with findRequiredView and then cast with castView. The
   * quoted text only names the field in the error ButterKnife raises when an id is absent from
   * source or the view has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each cast must follow its own find
    // before the next find overwrites it.
    view = finder.findRequiredView(source, R.id.srl_my, "field 'mSrlMy'");
    target.mSrlMy = finder.castView(view, R.id.srl_my, "field 'mSrlMy'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_install_num, "field 'mTvInstallNum'");
    target.mTvInstallNum = finder.castView(view, R.id.tv_install_num, "field 'mTvInstallNum'");
    view = finder.findRequiredView(source, R.id.ll_install_num, "field 'mLlInstallNum'");
    target.mLlInstallNum = finder.castView(view, R.id.ll_install_num, "field 'mLlInstallNum'");
    view = finder.findRequiredView(source, R.id.tv_maintain_num, "field 'mTvMaintainNum'");
    target.mTvMaintainNum = finder.castView(view, R.id.tv_maintain_num, "field 'mTvMaintainNum'");
    view = finder.findRequiredView(source, R.id.ll_maintain_num, "field 'mLlMaintainNum'");
    target.mLlMaintainNum = finder.castView(view, R.id.ll_maintain_num, "field 'mLlMaintainNum'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'mTvAllNum'");
    target.mTvAllNum = finder.castView(view, R.id.tv_all_num, "field 'mTvAllNum'");
    view = finder.findRequiredView(source, R.id.ll_all_num, "field 'mLlAllNum'");
    target.mLlAllNum = finder.castView(view, R.id.ll_all_num, "field 'mLlAllNum'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'mTvPwd'");
    target.mTvPwd = finder.castView(view, R.id.tv_pwd, "field 'mTvPwd'");
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs'");
    target.mTvAboutUs = finder.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'");
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback'");
    target.mTvFeedback = finder.castView(view, R.id.tv_feedback, "field 'mTvFeedback'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'mTvCheck'");
    target.mTvCheck = finder.castView(view, R.id.tv_check, "field 'mTvCheck'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout'");
    target.mTvLogout = finder.castView(view, R.id.tv_logout, "field 'mTvLogout'");
    view = finder.findRequiredView(source, R.id.tv_to_certificate, "field 'mTvToCertificate'");
    target.mTvToCertificate = finder.castView(view, R.id.tv_to_certificate, "field 'mTvToCertificate'");
    // The status background and status icon are bound like the rest; the fragment indexes its
    // image arrays by certification status to fill them.
    view = finder.findRequiredView(source, R.id.iv_status_bg, "field 'mIvStatusBg'");
    target.mIvStatusBg = finder.castView(view, R.id.iv_status_bg, "field 'mIvStatusBg'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
  }

  /**
   * Sets every bound field to null so the fragment keeps no references to views after the layout
   * is gone; it must list the same fields that bind fills.
   */
  @Override public void unbind(T target) {
    target.mSrlMy = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvInstallNum = null;
    target.mLlInstallNum = null;
    target.mTvMaintainNum = null;
    target.mLlMaintainNum = null;
    target.mTvAllNum = null;
    target.mLlAllNum = null;
    target.mTvPwd = null;
    target.mTvAboutUs = null;
    target.mTvFeedback = null;
    target.mTvCheck = null;
    target.mTvLogout = null;
    target.mTvToCertificate = null;
    target.mIvStatusBg = null;
    target.mIvStatus = null;
  }
}
