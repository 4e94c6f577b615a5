/*
 * Fills a PicHolder's four view fields from the ids ll_add, img, del and rl_pic in the given
 * source, casting each to its field type; unbind nulls all four. Every view is required, so a
 * layout missing one of these ids fails at bind time.
 */
package com.ixtatix.borchserve.widget.picgrid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class PicHolder$$ViewBinder<T extends PicHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.del, "field 'del'");
    target.del = finder.castView(view, R.id.del, "field 'del'");
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic'");
    target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'");
  }

  @Override
  public void unbind(T target) {
    target.llAdd = null;
    target.img = null;
    target.del = null;
    target.rlPic = null;
  }
}
