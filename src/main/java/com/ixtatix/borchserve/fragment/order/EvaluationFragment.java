/*
 * Shows and submits evaluations for one bill, using the bill id and order type taken from the
 * arguments. The fragment loads a page of evaluations and fills the service-side panel or the
 * customer panel according to each entry's operator type. Once the service side has evaluated, the
 * input area and submit button are hidden and its comment and score are shown read-only.
 * Submitting sends the typed text and the star rating, posts a refresh event for
 * OrderListActivity, and reloads. The swipe-refresh spinner marks each request in flight. Requests
 * are held in a CompositeSubscription that is created in init and cancelled in onDestroyView.
 */
package com.ixtatix.borchserve.fragment.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderListActivity;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.option.Evaluation;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.widget.self.CRatingBar;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;

import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.option.impl.EvaluationPresenter;
import mvp.coolding.borchserve.view.order.option.IEvaluationView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EvaluationFragment extends BorchFragment implements IEvaluationView {
    @Bind(R.id.srl_evaluate)
    SwipeRefreshLayout mSrlEvaluate;
    @Bind(R.id.tv_status_label)
    TextView mTvStatusLabel;
    @Bind(R.id.rb_score)
    CRatingBar mRbScore;
    @Bind(R.id.tv_content_label)
    TextView mTvContentLabel;
    @Bind(R.id.tv_text_count)
    TextView mTvTextCount;
    @Bind(R.id.tv_evaluate)
    TextView mTvComment;
    @Bind(R.id.rl_container)
    RelativeLayout mRlContainer;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @Bind(R.id.rl_custom)
    RelativeLayout mRlCustom;
    @Bind(R.id.rb_custom_score)
    CRatingBar mRbCustomScore;
    @Bind(R.id.tv_custom_comment)
    TextView mTvCustomComment;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;

    private EvaluationPresenter mPresenter;
    private CompositeSubscription mSubscription;
    private Long billId;
    /**
     * billId and orderType are copied from the arguments in init, and every load and submit uses
     * them.
     */
    private int orderType;

    /**
     * init reads back the same keys. A null billId throws on unboxing.
     */
    public static EvaluationFragment newInstance(Long billId, int orderType){
        Bundle arguments = new Bundle();
        arguments.putLong(Params.BILL_ID, billId);
        arguments.putInt(Params.ORDER_TYPE, orderType);
        EvaluationFragment fragment = new EvaluationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_evaluation);
        ButterKnife.bind(this,getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        // Created before any request, since getEvaluateList and evaluation both add to it.
        mSubscription = new CompositeSubscription();
        mPresenter = new EvaluationPresenter();
        mPresenter.attach(this,new DataInteractor());
        Bundle arguments = this.getArguments();
        // newInstance always sets both keys. If a key were absent, getLong and getInt would return
        // 0.
        billId = arguments.getLong(Params.BILL_ID);
        orderType = arguments.getInt(Params.ORDER_TYPE);
    }

    @Override
    public void initView(){

    }

    @Override
    public void loadData(){
        // post queues the load to run later on the main thread instead of running it inside
        // loadData itself.
        mSrlEvaluate.post(new Runnable() {
            @Override
            public void run(){
                // The content is hidden while loading and made visible again by both the success
                // and failure callbacks.
                mLlContent.setVisibility(View.GONE);
                getEvaluateList();
            }
        });

    }

    private void getEvaluateList(){
        // Both callbacks turn the spinner off, so every path that ends a request also ends the
        // spinner.
        mSrlEvaluate.setRefreshing(true);
        Subscription subscription = mPresenter.findInstallEvaluationPage(billId,orderType, new ICallBack<Page<Evaluation>, String>() {
            @Override
            public void onSuccess(Page<Evaluation> result){
                mLlContent.setVisibility(View.VISIBLE);
                mSrlEvaluate.setRefreshing(false);
                List<Evaluation> listPage = result.getContent();
                // Entries are applied in order, so when two share an operator type, the later
                // one's text and score overwrite the earlier one's.
                for (Evaluation evaluation : listPage) {
                    Integer score = evaluation.getScore();
                    // Scores above 5 are capped, e.g. a score of 7 shows 5 stars. Lower values are
                    // left as they are, and a null score throws on unboxing.
                    if (score > 5){
                        score = 5;
                    }
                    // operator type 2: own evaluation, 1: customer's evaluation
                    if (evaluation.getOperatorType() == Params.USER_TYPE_SERVICE){
                        // Hiding the input and submit button removes the way to submit again from
                        // this screen. setClickable(false) keeps the shown score fixed.
                        mRlContainer.setVisibility(View.GONE);
                        mBtnSubmit.setVisibility(View.GONE);
                        mTvComment.setVisibility(View.VISIBLE);
                        mTvComment.setText(evaluation.getContent());
                        mRbScore.setStar(score);
                        mRbScore.setClickable(false);
                    }
                    // This is a separate if, not an else. Operator types other than these two
                    // change nothing, and this code never hides the customer panel again.
                    if (evaluation.getOperatorType() == Params.USER_TYPE_CLIENT){
                        mRlCustom.setVisibility(View.VISIBLE);
                        mTvCustomComment.setText(evaluation.getContent());
                        mRbCustomScore.setStar(score);
                        mRbCustomScore.setClickable(false);
                    }
                }
            }

            @Override
            public void onFail(String result){
                mLlContent.setVisibility(View.VISIBLE);
                mSrlEvaluate.setRefreshing(false);
                // The error message is anchored to the submit button, the same as in the submit
                // path.
                showSnackbar(mBtnSubmit, result);
            }
        });
        mSubscription.add(subscription);
    }

    /**
     * Empty text stops here with a hint and sends nothing. Otherwise the button stays disabled
     * until a callback runs, so a second tap cannot send another submission while one is in
     * flight.
     */
    private void evaluation(){
        mSrlEvaluate.setRefreshing(true);
        String content = mEtContent.getText().toString();
        if (StringUtils.isEmpty(content)){
            mSrlEvaluate.setRefreshing(false);
            showSnackbar(mBtnSubmit,R.string.evaluation_content_hint);
        }else {
            mBtnSubmit.setEnabled(false);
            // The star step is cast to int, which drops any fraction, e.g. 3.5 is sent as 3.
            Subscription subscription = mPresenter.evaluationInstall(billId,orderType,(int)mRbScore.getStarStep(),
                    content, new ICallBack<BorchResult, String>() {
                        @Override
                        public void onSuccess(BorchResult result){
                            mBtnSubmit.setEnabled(true);
                            mSrlEvaluate.setRefreshing(false);
                            // The event is addressed to OrderListActivity and carries this bill's
                            // id under Params.BILL_ID.
                            ERefreshActivity eRefreshOrderList = new ERefreshActivity(OrderListActivity.class);
                            eRefreshOrderList.setParams(Params.BILL_ID,billId);
                            postEvent(eRefreshOrderList);

                            // Reloading hides the content and refetches, so if the result now
                            // includes the service-side entry, the input is replaced by the
                            // read-only view.
                            loadData();
                        }

                        @Override
                        public void onFail(String result){
                            mBtnSubmit.setEnabled(true);
                            mSrlEvaluate.setRefreshing(false);
                            showSnackbar(mBtnSubmit, result);
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void setListener(){
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                evaluation();
            }
        });
        mSrlEvaluate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(){
                getEvaluateList();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){

            }

            @Override
            public void afterTextChanged(Editable s){
                // Shows the current length over 150, e.g. 12 characters gives "12/150". Only the
                // count is displayed; no limit is enforced here.
                mTvTextCount.setText(s.toString().length()+"/150");
            }
        });
    }

    @Override
    public void onDestroyView(){
        // Cancels every load and submit added to mSubscription. The field is then null, so no
        // request may start after this.
        ButterKnife.unbind(this);
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroyView();
    }
}
