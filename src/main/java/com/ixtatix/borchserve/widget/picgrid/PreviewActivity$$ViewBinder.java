/*
 * Finds the required pager, page label and back button views in the given source and assigns them,
 * cast to their field types, to the activity; unbind clears all three fields.
 */
package com.ixtatix.borchserve.widget.picgrid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.gallery.widget.GFViewPager;
import com.ixtatix.borchserve.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the activity layout must contain vp_pager,
    // tv_page and img_back.
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
    target.mVpPager = finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
		view = finder.findRequiredView(source, R.id.tv_page, "field 'mTvPage'");
		target.mTvPage = finder.castView(view, R.id.tv_page, "field 'mTvPage'");

		view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
		target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
  }

  @Override
  public void unbind(T target) {
    target.mVpPager = null;
		target.mTvPage = null;
		target.mImgBack = null;
  }
}
