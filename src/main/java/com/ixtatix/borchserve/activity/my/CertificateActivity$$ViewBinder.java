/*
 * Binds the views of CertificateActivity's layout to its fields through ButterKnife's ViewBinder
 * interface. bind looks up twelve views by resource id inside source and assigns each, cast to the
 * field's declared type, to the matching field on target. unbind sets the same twelve fields back
 * to null. The activity's fields are usable only after bind has run and until unbind is called.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.widget.picgrid.PicGridView;

public class CertificateActivity$$ViewBinder<T extends CertificateActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field takes two steps: findRequiredView fails when the id is absent from source, and
	 * the quoted text names the field in that failure; castView then converts the found view to
	 * the field's type. The reused local view only carries the result from one step to the next.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
		target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
		view = finder.findRequiredView(source, R.id.btn_certificate, "field 'mBtnCertificate'");
		target.mBtnCertificate = finder.castView(view, R.id.btn_certificate, "field 'mBtnCertificate'");
		view = finder.findRequiredView(source, R.id.pic_grid, "field 'mPicGrid'");
		target.mPicGrid = finder.castView(view, R.id.pic_grid, "field 'mPicGrid'");
		view = finder.findRequiredView(source, R.id.ll_base, "field 'mLlBase'");
		target.mLlBase = finder.castView(view, R.id.ll_base, "field 'mLlBase'");
		view = finder.findRequiredView(source, R.id.ll_service, "field 'mLlService'");
		target.mLlService = finder.castView(view, R.id.ll_service, "field 'mLlService'");
		view = finder.findRequiredView(source, R.id.ll_company, "field 'mLlCompany'");
		target.mLlCompany = finder.castView(view, R.id.ll_company, "field 'mLlCompany'");
		view = finder.findRequiredView(source, R.id.iv_add_real_head, "field 'mIvAddRealHead'");
		target.mIvAddRealHead = finder.castView(view, R.id.iv_add_real_head, "field 'mIvAddRealHead'");
		view = finder.findRequiredView(source, R.id.iv_add_card_front, "field 'mIvAddCardFront'");
		target.mIvAddCardFront = finder.castView(view, R.id.iv_add_card_front, "field 'mIvAddCardFront'");
		view = finder.findRequiredView(source, R.id.iv_add_card_back, "field 'mIvAddCardBack'");
		target.mIvAddCardBack = finder.castView(view, R.id.iv_add_card_back, "field 'mIvAddCardBack'");
		view = finder.findRequiredView(source, R.id.iv_add_business, "field 'mIvAddBusiness'");
		target.mIvAddBusiness = finder.castView(view, R.id.iv_add_business, "field 'mIvAddBusiness'");
		view = finder.findRequiredView(source, R.id.ll_business, "field 'mLlBusiness'");
		target.mLlBusiness = finder.castView(view, R.id.ll_business, "field 'mLlBusiness'");
	}

	/**
	 * Nulls every field that bind set, in the same order, so the target stops holding the views
	 * once it is unbound.
	 */
	@Override public void unbind(T target) {
		target.mToolbar = null;
		target.mLlContainer = null;
		target.mBtnCertificate = null;
		target.mPicGrid = null;
		target.mLlBase = null;
		target.mLlService = null;
		target.mLlCompany = null;
		target.mIvAddRealHead = null;
		target.mIvAddCardFront = null;
		target.mIvAddCardBack = null;
		target.mIvAddBusiness = null;
		target.mLlBusiness = null;
	}
}
