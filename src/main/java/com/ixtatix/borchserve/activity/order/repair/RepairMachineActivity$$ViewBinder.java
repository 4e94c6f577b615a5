/*
 * Binds the five views of the repair machine screen into RepairMachineActivity's fields and clears
 * them again. bind finds each required id in the source and casts it to the field's type. If a
 * view is absent or has another type, bind fails and the quoted field name goes into the error.
 * unbind sets the same five fields to null.
 */
package com.ixtatix.borchserve.activity.order.repair;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class RepairMachineActivity$$ViewBinder<T extends RepairMachineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id here must exist in the layout that RepairMachineActivity inflates, or bind fails
        // at the first one that is missing.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        target.mLlContent = finder.<LinearLayout>castView(view, R.id.ll_content, "field 'mLlContent'");
        view = finder.findRequiredView(source, R.id.btn_to_submit, "field 'mBtnToSubmit'");
        target.mBtnToSubmit = finder.<AppCompatButton>castView(view, R.id.btn_to_submit, "field 'mBtnToSubmit'");
        view = finder.findRequiredView(source, R.id.srl_repair_machine, "field 'mSrlRepairMachine'");
        target.mSrlRepairMachine = finder.<SwipeRefreshLayout>castView(view, R.id.srl_repair_machine, "field 'mSrlRepairMachine'");
        view = finder.findRequiredView(source, R.id.ll_repair, "field 'mLlRepair'");
        target.mLlRepair = finder.<LinearLayout>castView(view, R.id.ll_repair, "field 'mLlRepair'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind sets them, so the activity holds no bound views
        // afterwards.
        target.mToolbar = null;
        target.mLlContent = null;
        target.mBtnToSubmit = null;
        target.mSrlRepairMachine = null;
        target.mLlRepair = null;
    }
}
