/*
 * Shows a toolbar with a back arrow above an EvaluationFragment for one bill. init reads the bill
 * id and order type from the launching intent into billId and orderType, hands both to the
 * fragment and places it. setListener makes the back arrow close the screen, and initView and
 * loadData do nothing. No method declared in this class adds anything for IEvaluationView.
 */
package com.ixtatix.borchserve.activity.order.option;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.fragment.order.EvaluationFragment;

import mvp.coolding.borchserve.view.order.option.IEvaluationView;

/**
 * @Description: {评价}
 */

public class EvaluationActivity extends BorchAppCompatActivity implements IEvaluationView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private Long billId;
    private int orderType;
    private final String fragmentTag = "evaluationFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so mToolbar is filled in
        // before init and setListener, which both use it, can run.
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.evaluation_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);
        // Missing extras default to bill 0 and an install order.
        billId = getIntent().getLongExtra(Params.BILL_ID, 0L);
        orderType = getIntent().getIntExtra(Params.ORDER_TYPE, Params.ORDER_TYPE_INSTALL);

        // Both values go to the fragment, which is placed in fl_evaluate under fragmentTag; a
        // recreated screen keeps the one restored from its saved state.
        EvaluationFragment evaluationFragment = EvaluationFragment.newInstance(billId, orderType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(fragmentTag) == null)
            transaction.add(R.id.fl_evaluate, evaluationFragment, fragmentTag);
        // The commit runs even when the fragment was already present, in which case the
        // transaction is empty.
        transaction.commit();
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
                // The back arrow ends this activity and returns to the previous screen.
                finish();
            }
        });
    }
}
