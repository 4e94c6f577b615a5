/*
 * Builds a list footer that shows a progress indicator beside a status text. Both are added in
 * code to this horizontal LinearLayout: a SimpleViewSwitcher that holds the indicator, and a
 * TextView. setState picks one of four looks: loading shows both; complete hides the whole footer;
 * no-more and load-error hide the indicator and show a message. setProgressStyle can replace the
 * indicator at any time, and the two-argument setState lets the caller supply its own no-more
 * text.
 */
package com.widget.lib.refresh.xrecyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.widget.lib.R;
import com.widget.lib.refresh.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public class LoadingMoreFooter extends LinearLayout {
    private SimpleViewSwitcher progressCon;
    private TextView mText;

    /**
     * The only values setState reacts to. Any other number matches no case and changes nothing.
     */
    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;
    public final static int STATE_LOAD_ERROR = 3;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    /**
     * Called from both constructors, so each footer starts with the default indicator and the
     * no-more text.
     */
    public void initView() {
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressCon = new SimpleViewSwitcher(getContext());
        progressCon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicatorColor(0xffB5B5B5);
        // Id 22 is the default style; setProgressStyle(22) would build the same indicator.
        progressView.setIndicatorId(22);
        progressCon.setView(progressView);

        // Replaces the params set above with LinearLayout params of the same sizes. The later call
        // wins.
        LinearLayout.LayoutParams proParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(proParams);
        setBackgroundColor(Color.parseColor("#203142"));
        setGravity(Gravity.CENTER);
        addView(progressCon);

        mText = new TextView(getContext());
        mText.setGravity(Gravity.CENTER);
        // Gives 20 dp of space above and below the text. At a density of 1.33, 20 dp is 26.6, and
        // dpToPx truncates it to 26 px.
        mText.setPadding(0, dpToPx(getResources(), 20), 0, dpToPx(getResources(), 20));
        // TextView.setTextSize(float) reads the value as sp, so the text follows the user's font
        // scale.
        mText.setTextSize(14);
        // The footer shows the no-more text until the first setState call.
        mText.setText(getContext().getText(R.string.nomore_loading));
        mText.setTextColor(Color.parseColor("#ffffff"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        mText.setLayoutParams(params);

        addView(mText);

    }

    /**
     * The cast truncates toward zero, so fractional pixels are dropped and never rounded up.
     */
    private int dpToPx(Resources res, int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * -1 selects the platform ProgressBar. Any other value becomes an AVLoadingIndicatorView id,
     * and a new view is passed to progressCon.setView on every call.
     */
    public void setProgressStyle(int style) {
        if (style == -1) {
            progressCon.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
        } else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
            progressView.setIndicatorColor(0xffB5B5B5);
            progressView.setIndicatorId(style);
            progressCon.setView(progressView);
        }

    }

    /**
     * Only STATE_LOADING makes progressCon visible again. STATE_COMPLETE hides the whole footer
     * but leaves the indicator as it was, so an indicator hidden by no-more or error stays hidden
     * until the next loading state.
     */
    public void setState(int state) {
        switch (state) {

            case STATE_LOADING:
                progressCon.setVisibility(View.VISIBLE);
                mText.setText(getContext().getText(R.string.listview_loading));
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                mText.setText(getContext().getText(R.string.listview_loading));
                this.setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                mText.setText(getContext().getText(R.string.nomore_loading));
                progressCon.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_LOAD_ERROR:
                mText.setText(getContext().getText(R.string.loading_error));
                progressCon.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * The same as setState(int) except that STATE_NOMORE shows str instead of the nomore_loading
     * resource. The other states ignore str.
     */
    public void setState(int state,String str) {
        switch (state) {
            case STATE_LOADING:
                progressCon.setVisibility(View.VISIBLE);
                mText.setText(getContext().getText(R.string.listview_loading));
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                mText.setText(getContext().getText(R.string.listview_loading));
                this.setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                mText.setText(str);
                progressCon.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_LOAD_ERROR:
                mText.setText(getContext().getText(R.string.loading_error));
                progressCon.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;

        }

    }

}
