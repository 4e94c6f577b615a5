/*
 * Connects thirteen views of the evaluation layout to the fragment's fields. bind looks up each
 * view by id in the source, failing if it is absent, and casts it to the field's declared type.
 * unbind sets the same thirteen fields back to null. The description string passed with each
 * lookup names the field and appears in the error raised for a missing or wrongly typed view.
 * Adding a field means adding it to both methods, or the field keeps its view after unbind.
 */
package com.ixtatix.borchserve.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.widget.self.CRatingBar;

public class EvaluationFragment$$ViewBinder<T extends EvaluationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and the first failing one throws, so any field after it stays
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_evaluate, "field 'mSrlEvaluate'");
    target.mSrlEvaluate = finder.castView(view, R.id.srl_evaluate, "field 'mSrlEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_status_label, "field 'mTvStatusLabel'");
    target.mTvStatusLabel = finder.castView(view, R.id.tv_status_label, "field 'mTvStatusLabel'");
    view = finder.findRequiredView(source, R.id.rb_score, "field 'mRbScore'");
    // rb_score and rb_custom_score must be CRatingBar views in the layout, otherwise the cast
    // fails with this description.
    target.mRbScore = finder.castView(view, R.id.rb_score, "field 'mRbScore'");
    view = finder.findRequiredView(source, R.id.tv_content_label, "field 'mTvContentLabel'");
    target.mTvContentLabel = finder.castView(view, R.id.tv_content_label, "field 'mTvContentLabel'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'mTvTextCount'");
    target.mTvTextCount = finder.castView(view, R.id.tv_text_count, "field 'mTvTextCount'");
    // Here the id and field name differ: tv_evaluate feeds mTvComment. Renaming either side means
    // updating both strings.
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_evaluate, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = finder.castView(view, R.id.rl_container, "field 'mRlContainer'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.rl_custom, "field 'mRlCustom'");
    target.mRlCustom = finder.castView(view, R.id.rl_custom, "field 'mRlCustom'");
    view = finder.findRequiredView(source, R.id.rb_custom_score, "field 'mRbCustomScore'");
    target.mRbCustomScore = finder.castView(view, R.id.rb_custom_score, "field 'mRbCustomScore'");
    view = finder.findRequiredView(source, R.id.tv_custom_comment, "field 'mTvCustomComment'");
    target.mTvCustomComment = finder.castView(view, R.id.tv_custom_comment, "field 'mTvCustomComment'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
  }

  /**
   * Only the fragment's references are cleared; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mSrlEvaluate = null;
    target.mTvStatusLabel = null;
    target.mRbScore = null;
    target.mTvContentLabel = null;
    target.mTvTextCount = null;
    target.mTvComment = null;
    target.mRlContainer = null;
    target.mEtContent = null;
    target.mBtnSubmit = null;
    target.mRlCustom = null;
    target.mRbCustomScore = null;
    target.mTvCustomComment = null;
    target.mLlContent = null;
  }
}
