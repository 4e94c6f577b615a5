package com.widget.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框：标题、内容文字或内容视图、取消与确定按钮。按钮不会自动关闭对话框，关闭后可再次显示
 */
public class MaterialDialog {

    private final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mMessage;
    private final FrameLayout mContent;
    private final LinearLayout mButtonLayout;
    private final Button mPositive;
    private final Button mNegative;

    public MaterialDialog(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        mTitle = new TextView(context);
        mTitle.setId(android.R.id.title);
        mTitle.setTextSize(18);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setVisibility(View.GONE);
        mMessage = new TextView(context);
        mMessage.setId(android.R.id.message);
        mMessage.setPadding(0, pad / 2, 0, 0);
        mMessage.setVisibility(View.GONE);
        mContent = new FrameLayout(context);
        mContent.setId(android.R.id.custom);

        mButtonLayout = new LinearLayout(context);
        mButtonLayout.setGravity(Gravity.END);
        mNegative = button(context, android.R.id.button2);
        mPositive = button(context, android.R.id.button1);
        mButtonLayout.addView(mNegative);
        mButtonLayout.addView(mPositive);

        root.addView(mTitle);
        root.addView(mMessage);
        root.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mButtonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
    }

    private static Button button(Context context, int id) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setVisibility(View.GONE);
        return button;
    }

    public MaterialDialog setTitle(int resId) {
        return setTitle(mTitle.getContext().getString(resId));
    }

    public MaterialDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        return setMessage(mMessage.getContext().getString(resId));
    }

    public MaterialDialog setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(mPositive.getContext().getString(resId), listener);
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(mPositive, text, listener);
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(mNegative.getContext().getString(resId), listener);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(mNegative, text, listener);
    }

    private MaterialDialog setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContent.removeAllViews();
        mContent.addView(view);
        return this;
    }

    /** 按钮一栏的可见性 */
    public MaterialDialog setButtonLayoutVisiable(int visibility) {
        mButtonLayout.setVisibility(visibility);
        return this;
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
