/*
 * Binds four views of a ReceiptActivity layout to its fields: the toolbar, the character-count
 * label, the text box for the receipt content, and the send button. Each lookup is required, so a
 * layout lacking one of these ids fails binding with the quoted field name, and unbind nulls all
 * four fields so the activity stops holding the views.
 */
package com.ixtatix.borchserve.activity.order.receipt;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class ReceiptActivity$$ViewBinder<T extends ReceiptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'mTvTextCount'");
    target.mTvTextCount = finder.castView(view, R.id.tv_text_count, "field 'mTvTextCount'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.btn_receipt, "field 'mBtnReceipt'");
    target.mBtnReceipt = finder.castView(view, R.id.btn_receipt, "field 'mBtnReceipt'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvTextCount = null;
    target.mEtContent = null;
    target.mBtnReceipt = null;
  }
}
