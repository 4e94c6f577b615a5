/*
 * Looks up CusInfoActivity's toolbar, base-info container and save button by id and assigns them
 * to its fields; unbind nulls the same three fields. Each lookup throws, naming the field, if the
 * id is missing or the view's type does not match.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class CusInfoActivity$$ViewBinder<T extends CusInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ll_base, "field 'mLlBase'");
        target.mLlBase = finder.castView(view, R.id.ll_base, "field 'mLlBase'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
        target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mLlBase = null;
        target.mBtnSave = null;
    }
}
