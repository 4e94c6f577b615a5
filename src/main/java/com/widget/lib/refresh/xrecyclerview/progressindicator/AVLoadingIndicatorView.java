/*
 * Draws three filled circles in a row, evenly spaced and centred vertically, in one colour that is
 * white by default. It asks for 30dp on each side unless the measure spec says otherwise.
 */
package com.widget.lib.refresh.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 加载指示：一排三个圆点
 */
public class AVLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
        mPaint.setColor(0xffffffff);
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** 指示样式编号；这里只有圆点一种样式 */
    public void setIndicatorId(int indicatorId) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() / 8f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            // Centres sit at 1/6, 3/6 and 5/6 of the width with radius min(w/8, h/2). For a 90 by
            // 90 px view, the centres are at 15, 45 and 75 with radius 11.25, which leaves gaps
            // between the dots.
            canvas.drawCircle(getWidth() * (1 + 2 * i) / 6f, getHeight() / 2f, r, mPaint);
        }
    }
}
