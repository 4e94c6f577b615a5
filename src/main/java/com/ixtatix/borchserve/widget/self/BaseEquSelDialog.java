/*
 * Sets up a selection dialog for a context: the constructor builds a MaterialDialog titled with
 * controller_model_sel_title that cancels on an outside touch, then calls initView, which inflates
 * the dialog_refresh_list layout and returns it.
 */
package com.ixtatix.borchserve.widget.self;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtatix.borchserve.R;
import com.widget.lib.dialog.MaterialDialog;

public class BaseEquSelDialog {

    private Context mContext;

    private MaterialDialog materialDialog;

    public BaseEquSelDialog(Context context) {
        this.mContext = context;
        new MaterialDialog(context)
                .setTitle(R.string.controller_model_sel_title)
                .setCanceledOnTouchOutside(true);
        initView();
    }

    private View initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_refresh_list, null);

        return view;
    }

}
