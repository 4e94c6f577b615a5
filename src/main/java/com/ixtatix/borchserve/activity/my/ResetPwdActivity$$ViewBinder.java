/*
 * Copies the reset-password screen's six views into the target activity's fields and later clears
 * them. bind finds each view by resource id in the source and casts it to the field's type, and
 * unbind nulls the same six fields, so the two lists must change together.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

/**
 * 自动生成的重置密码视图帮助类
 */

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every view is required: findRequiredView fails, quoting the field description, when the id
     * is missing from the source, and castView fails likewise when the view has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");

        view = finder.findRequiredView(source, R.id.met_old_pwd, "field 'mMetOldPwd'");
        target.mMetOldPwd = finder.castView(view, R.id.met_old_pwd, "field 'mMetOldPwd'");

        view = finder.findRequiredView(source, R.id.met_new_pwd, "field 'mMetNewPwd'");
        target.mMetNewPwd = finder.castView(view, R.id.met_new_pwd, "field 'mMetNewPwd'");

        view = finder.findRequiredView(source, R.id.met_again_pwd, "field 'mMetAgainPwd'");
        target.mMetAgainPwd = finder.castView(view, R.id.met_again_pwd, "field 'mMetAgainPwd'");

        view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset'");
        target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");

        view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget'");
        target.mTvForget = finder.castView(view, R.id.tv_forget, "field 'mTvForget'");
    }

    /**
     * Clearing the fields stops the target from holding the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mMetOldPwd = null;
        target.mMetNewPwd = null;
        target.mMetAgainPwd = null;
        target.mBtnReset = null;
        target.mTvForget = null;
    }
}
