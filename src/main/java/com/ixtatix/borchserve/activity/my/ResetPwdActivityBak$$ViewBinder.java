/*
 * Copies five views of the reset-password layout into a ResetPwdActivityBak's fields and later
 * clears them. bind finds each view by resource id in the source and casts it to the field's type,
 * and unbind nulls the same five, so the two lists must stay in step.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

/**
 * 自动生成的重置密码视图帮助类
 */

public class ResetPwdActivityBak$$ViewBinder<T extends ResetPwdActivityBak> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is required: a missing id or a view of another type makes the finder fail with the
     * quoted field description.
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
    }

    /**
     * Nulling the fields drops the target's references to the views.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mMetOldPwd = null;
        target.mMetNewPwd = null;
        target.mMetAgainPwd = null;
        target.mBtnReset = null;
    }
}
