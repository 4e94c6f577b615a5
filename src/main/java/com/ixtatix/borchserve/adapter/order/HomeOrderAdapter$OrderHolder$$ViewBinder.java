/*
 * Connects a HomeOrderAdapter.OrderHolder to the ten views of one home order row. bind looks up
 * each view by id in the source, casts it and stores it in the holder field, and unbind sets every
 * field back to null.
 */
package com.ixtatix.borchserve.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class HomeOrderAdapter$OrderHolder$$ViewBinder<T extends HomeOrderAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes the finder throw IllegalStateException, named
    // by the description string, so item_home_order must hold all ten views.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    // image is the only ImageView, so its cast names the type explicitly; every other field is a
    // TextView.
    target.image = finder.<ImageView>castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    // The field tvDeal takes the view whose id is tv_connect.
    view = finder.findRequiredView(source, R.id.tv_connect, "field 'tvDeal'");
    target.tvDeal = finder.castView(view, R.id.tv_connect, "field 'tvDeal'");
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
    target.tvTest = finder.castView(view, R.id.tv_test, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'tvRepair'");
    target.tvRepair = finder.castView(view, R.id.tv_repair, "field 'tvRepair'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  /**
   * After clearing, the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.tvCode = null;
    target.tvTime = null;
    target.image = null;
    target.tvCompany = null;
    target.tvSum = null;
    target.tvDeal = null;
    target.tvTest = null;
    target.tvRepair = null;
    target.tvContact = null;
    target.tvAddress = null;
  }
}
