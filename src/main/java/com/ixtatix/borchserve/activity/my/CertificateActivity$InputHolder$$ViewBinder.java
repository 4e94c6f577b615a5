/*
 * Binds the four views of one inflated form row to an InputHolder: label, length, input and option
 * views are found by id within source and assigned, and unbind nulls the same four fields.
 * InputHolder's constructor reaches this through ButterKnife.bind with its row view as the source.
 */
package com.ixtatix.borchserve.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class CertificateActivity$InputHolder$$ViewBinder<T extends CertificateActivity.InputHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * If the row layout lacks one of these ids, findRequiredView fails here, while the InputHolder
	 * is being built.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
		target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
		view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
		target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
		view = finder.findRequiredView(source, R.id.met_input, "field 'metInput'");
		target.metInput = finder.castView(view, R.id.met_input, "field 'metInput'");
		view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
		target.tvOption = finder.castView(view, R.id.tv_option, "field 'tvOption'");
	}

	@Override public void unbind(T target) {
		target.tvLabel = null;
		target.tvLength = null;
		target.metInput = null;
		target.tvOption = null;
	}
}
