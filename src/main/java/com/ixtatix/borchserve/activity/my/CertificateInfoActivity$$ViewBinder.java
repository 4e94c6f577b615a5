/*
 * Connects CertificateInfoActivity's eleven view fields to the views of its content. bind looks up
 * each field's id in the source and assigns the view, cast to the field's type. unbind sets the
 * same eleven fields back to null. ButterKnife passes bind a Finder that knows how to search the
 * given source, so the same lookups serve any source type that Finder supports. bind must run
 * after the layout holding these ids has been set, or the first lookup fails.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.widget.picgrid.PicGridView;
import com.widget.lib.progress.ProgressActivity;

public class CertificateInfoActivity$$ViewBinder<T extends CertificateInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call throws an exception quoting the field description when the id
        // is absent, and castView does the same when the view is not of the field's type. Binding
        // therefore stops at the first missing or mismatched view, and the fields after it stay
        // unset.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ll_base, "field 'mLlBase'");
        target.mLlBase = finder.castView(view, R.id.ll_base, "field 'mLlBase'");
        view = finder.findRequiredView(source, R.id.iv_add_real_head, "field 'mIvAddRealHead'");
        target.mIvAddRealHead = finder.castView(view, R.id.iv_add_real_head, "field 'mIvAddRealHead'");
        view = finder.findRequiredView(source, R.id.iv_add_card_front, "field 'mIvAddCardFront'");
        target.mIvAddCardFront = finder.castView(view, R.id.iv_add_card_front, "field 'mIvAddCardFront'");
        view = finder.findRequiredView(source, R.id.iv_add_card_back, "field 'mIvAddCardBack'");
        target.mIvAddCardBack = finder.castView(view, R.id.iv_add_card_back, "field 'mIvAddCardBack'");
        view = finder.findRequiredView(source, R.id.ll_service, "field 'mLlService'");
        target.mLlService = finder.castView(view, R.id.ll_service, "field 'mLlService'");
        view = finder.findRequiredView(source, R.id.pic_grid, "field 'mPicGrid'");
        target.mPicGrid = finder.castView(view, R.id.pic_grid, "field 'mPicGrid'");
        view = finder.findRequiredView(source, R.id.ll_company, "field 'mLlCompany'");
        target.mLlCompany = finder.castView(view, R.id.ll_company, "field 'mLlCompany'");
        view = finder.findRequiredView(source, R.id.iv_add_business, "field 'mIvAddBusiness'");
        target.mIvAddBusiness = finder.castView(view, R.id.iv_add_business, "field 'mIvAddBusiness'");
        view = finder.findRequiredView(source, R.id.ll_business, "field 'mLlBusiness'");
        target.mLlBusiness = finder.castView(view, R.id.ll_business, "field 'mLlBusiness'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    }

    /**
     * Clears every field that bind set, so the activity no longer holds the views once unbound.
     * Reading any of these fields afterwards yields null.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mLlBase = null;
        target.mIvAddRealHead = null;
        target.mIvAddCardFront = null;
        target.mIvAddCardBack = null;
        target.mLlService = null;
        target.mPicGrid = null;
        target.mLlCompany = null;
        target.mIvAddBusiness = null;
        target.mLlBusiness = null;
        target.mProgressBar = null;
    }
}
