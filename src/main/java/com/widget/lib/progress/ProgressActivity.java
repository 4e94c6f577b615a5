/*
 * A FrameLayout that switches between its own content children, a loading spinner, and an error
 * panel with an icon, a title, a description and a retry button. The spinner and panel are built
 * together on the first showLoading or showError and are added as extra children, which
 * hideContent skips by identity. Before a content child is hidden, its visibility is recorded once
 * in mContentVisibility, and showContent restores those values and empties the map.
 */
package com.widget.lib.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容容器的三种状态：加载中、内容、出错（可重试）
 */
public class ProgressActivity extends FrameLayout {

    private ProgressBar mLoading;
    private LinearLayout mError;
    private ImageView mErrorIcon;
    private TextView mErrorTitle;
    private TextView mErrorDescription;
    private Button mErrorButton;
    /** 切走内容前各内容子视图的可见性 */
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        hideContent(null);
        ensureStateViews();
        mError.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
    }

    public void showContent() {
        for (Map.Entry<View, Integer> e : mContentVisibility.entrySet()) {
            e.getKey().setVisibility(e.getValue());
        }
        mContentVisibility.clear();
        // mLoading stays null until a loading or error state has been shown. The spinner and the
        // panel are always created together, so this one check also covers mError.
        if (mLoading != null) {
            mLoading.setVisibility(GONE);
            mError.setVisibility(GONE);
        }
    }

    /** skipIds 里的内容子视图保持显示 */
    public void showError(Drawable icon, String title, String description, String buttonText,
                          OnClickListener retry, List<Integer> skipIds) {
        hideContent(skipIds);
        ensureStateViews();
        mLoading.setVisibility(GONE);
        mErrorIcon.setImageDrawable(icon);
        mErrorTitle.setText(title);
        mErrorDescription.setText(description);
        mErrorButton.setText(buttonText);
        mErrorButton.setOnClickListener(retry);
        mError.setVisibility(VISIBLE);
    }

    private void hideContent(List<Integer> skipIds) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Because && binds tighter than ||, skipIds is read only when it is not null. A
            // skipped child is only left as it is now; one hidden by an earlier call stays hidden.
            if (child == mLoading || child == mError || skipIds != null && skipIds.contains(child.getId())) {
                continue;
            }
            // Only the first visibility is kept. If showLoading is followed by showError, the
            // second pass sees GONE, but showContent still restores the value the child had
            // before, for example INVISIBLE.
            if (!mContentVisibility.containsKey(child)) {
                mContentVisibility.put(child, child.getVisibility());
            }
            child.setVisibility(GONE);
        }
    }

    private void ensureStateViews() {
        if (mLoading != null) {
            return;
        }
        Context context = getContext();
        mLoading = new ProgressBar(context);
        // FrameLayout.LayoutParams with CENTER gravity centres the spinner, and the panel below,
        // in the frame.
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mError = new LinearLayout(context);
        mError.setOrientation(LinearLayout.VERTICAL);
        mError.setGravity(Gravity.CENTER_HORIZONTAL);
        mErrorIcon = new ImageView(context);
        mErrorTitle = new TextView(context);
        mErrorDescription = new TextView(context);
        mErrorButton = new Button(context);
        // The retry button takes the framework id button1, so it can be found with findViewById.
        mErrorButton.setId(android.R.id.button1);
        mError.addView(mErrorIcon);
        mError.addView(mErrorTitle);
        mError.addView(mErrorDescription);
        mError.addView(mErrorButton);
        addView(mError, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
