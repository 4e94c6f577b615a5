/*
 * Feedback screen that sends the typed text through FeedbackPresenter and closes shortly after a
 * success. init creates the subscription holder and attaches the presenter with a DataInteractor.
 * setListener wires back navigation, submission and a character counter. onDestroy unsubscribes
 * the holder, so init must have run before the screen is destroyed.
 */
package com.ixtatix.borchserve.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.impl.FeedbackPresenter;
import mvp.coolding.borchserve.view.my.IFeedbackView;

import rx.subscriptions.CompositeSubscription;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BorchAppCompatActivity implements IFeedbackView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_text_count)
    TextView mTvTextCount;
    @Bind(R.id.et_content)
    EditText mEtContent;// 反馈内容
    @Bind(R.id.btn_submit)
    AppCompatButton mBtnSubmit;

    private CompositeSubscription mSubscription;
    private FeedbackPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate runs, so they are
        // already in place during the base class's onCreate.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.my_feedback);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        // Collects request subscriptions so onDestroy can cancel any that are still running.
        mSubscription = new CompositeSubscription();
        mPresenter = new FeedbackPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                // When StringUtils.isEmpty accepts the text, only the hint is shown and nothing is
                // sent.
                if (StringUtils.isEmpty(content)) {
                    showSnackbar(mToolbar, R.string.feedback_hint);
                } else {
                    // The button stays disabled while a request is in flight, so repeated taps do
                    // not send duplicates; only the failure path enables it again.
                    mBtnSubmit.setEnabled(false);
                    mSubscription.add(mPresenter.feedback(content, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            showSnackbar(mToolbar, R.string.feedback_succ);
                            // Closing waits 800 ms so the success message can be seen. The
                            // no-argument Handler is tied to the looper of the thread running this
                            // callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 800);
                        }

                        @Override
                        public void onFail(String result) {
                            // result carries the failure message, which is shown as it is.
                            mBtnSubmit.setEnabled(true);
                            showSnackbar(mToolbar, result);
                        }
                    }));
                }
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 150, for example 42/150; this listener
                // does not limit the text itself.
                mTvTextCount.setText(s.toString().length() + "/150");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels pending requests so their callbacks no longer run against a closed
        // screen.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
