package com.widget.lib.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 倒计时按钮：startCountDown 后不可点并显示剩余秒数，结束后恢复
 */
public class CountDownButton extends AppCompatButton {

    private static final long TOTAL = 60 * 1000;
    private static final long STEP = 1000;

    private CountDownTimer mTimer;
    private CharSequence mText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        cancelCountDown();
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL, STEP) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + STEP - 1) / STEP + "秒后重发");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            reset();
        }
    }

    private void reset() {
        mTimer = null;
        setText(mText);
        setEnabled(true);
    }
}
