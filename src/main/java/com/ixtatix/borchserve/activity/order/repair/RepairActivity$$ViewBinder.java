/*
 * Binds the nine views of the repair result form into RepairActivity's fields and clears them
 * again. bind looks up each view id in the given source, casts it to the field's type and stores
 * it on the target, and unbind sets the same fields back to null. If a view is missing from the
 * layout or has another type, the lookup or cast fails, and the quoted field name goes into that
 * error.
 */
package com.ixtatix.borchserve.activity.order.repair;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

/**
 * Generic over T so that any subclass of RepairActivity gets the same bindings, and the target
 * fields must stay non-private for the direct assignments below.
 */
public class RepairActivity$$ViewBinder<T extends RepairActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for each lookup. Every pair of lines finds a required view and
        // then casts it, so each id here must match both the layout and the field's @Bind
        // annotation.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.btn_repair, "field 'mBtnRepair'");
        target.mBtnRepair = finder.<AppCompatButton>castView(view, R.id.btn_repair, "field 'mBtnRepair'");
        view = finder.findRequiredView(source, R.id.met_status, "field 'mMetStatus'");
        target.mMetStatus = finder.<MaterialEditText>castView(view, R.id.met_status, "field 'mMetStatus'");
        view = finder.findRequiredView(source, R.id.met_time, "field 'mMetTime'");
        target.mMetTime = finder.<MaterialEditText>castView(view, R.id.met_time, "field 'mMetTime'");
        view = finder.findRequiredView(source, R.id.et_fault, "field 'mEtFault'");
        target.mEtFault = finder.<EditText>castView(view, R.id.et_fault, "field 'mEtFault'");
        view = finder.findRequiredView(source, R.id.tv_count_fault, "field 'mTvCountFault'");
        target.mTvCountFault = finder.<TextView>castView(view, R.id.tv_count_fault, "field 'mTvCountFault'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtDeal'");
        target.mEtDeal = finder.<EditText>castView(view, R.id.et_content, "field 'mEtDeal'");
        view = finder.findRequiredView(source, R.id.tv_count_deal, "field 'mTvCountDeal'");
        target.mTvCountDeal = finder.<TextView>castView(view, R.id.tv_count_deal, "field 'mTvCountDeal'");
        view = finder.findRequiredView(source, R.id.met_cost, "field 'mMetCost'");
        target.mMetCost = finder.<MaterialEditText>castView(view, R.id.met_cost, "field 'mMetCost'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the target no longer holds views once it is unbound, and any
        // later dereference of these fields throws NullPointerException.
        target.mToolbar = null;
        target.mBtnRepair = null;
        target.mMetStatus = null;
        target.mMetTime = null;
        target.mEtFault = null;
        target.mTvCountFault = null;
        target.mEtDeal = null;
        target.mTvCountDeal = null;
        target.mMetCost = null;
    }
}
