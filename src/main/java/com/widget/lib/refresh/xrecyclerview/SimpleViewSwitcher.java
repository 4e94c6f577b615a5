/*
 * A FrameLayout that holds at most one child: setView removes every current child before adding
 * the given view.
 */
package com.widget.lib.refresh.xrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 只显示一个子视图的容器，setView 替换它
 */
public class SimpleViewSwitcher extends FrameLayout {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public void setView(View view) {
        removeAllViews();
        addView(view);
    }
}
