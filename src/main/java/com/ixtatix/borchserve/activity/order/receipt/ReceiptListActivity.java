/*
 * Shows a toolbar with a back arrow above a ReceiptListFragment for one bill. init reads the bill
 * id and order type from the launching intent, builds the fragment with them and a true flag, and
 * adds it to the page. setListener makes the back arrow close the screen, and initView and
 * loadData do nothing.
 */
package com.ixtatix.borchserve.activity.order.receipt;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.fragment.order.ReceiptListFragment;

/**
 * @Description: {单据回执列表}
 */

public class ReceiptListActivity extends BorchAppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private final String FRAGMENT_TAG = "receiptListFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receipt_list);
        ButterKnife.bind(this);
        // The layout is set and views are bound before super.onCreate, so mToolbar is filled in
        // before init and setListener, which both use it, can run.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.receipt_list_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reads the bill and order type that ReceiptActivity sends, defaulting to 0 and an install
        // order. The fragment is added under FRAGMENT_TAG.
        ReceiptListFragment receiptListFragment = ReceiptListFragment.newInstance(getIntent().getLongExtra(Params.BILL_ID, 0L), getIntent().getIntExtra(Params.ORDER_TYPE, Params.ORDER_TYPE_INSTALL), true);
        // Unlike the other screens here, the add happens on every call to init, without first
        // looking for an existing fragment under FRAGMENT_TAG.
        transaction.add(R.id.fragment_receipt_list, receiptListFragment, FRAGMENT_TAG);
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
