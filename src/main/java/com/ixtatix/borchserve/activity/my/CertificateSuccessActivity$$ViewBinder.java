/*
 * Binds CertificateSuccessActivity's toolbar and home button by id, and clears both references in
 * unbind. bind throws if either id is missing from the source or if the view has the wrong type.
 */
package com.ixtatix.borchserve.activity.my;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class CertificateSuccessActivity$$ViewBinder<T extends CertificateSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.btn_home, "field 'mBtnHome'");
        target.mBtnHome = finder.castView(view, R.id.btn_home, "field 'mBtnHome'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mBtnHome = null;
    }
}
