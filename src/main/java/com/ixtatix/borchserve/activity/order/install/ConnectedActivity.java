/*
 * Shows a toolbar with a back arrow above a ConnectedFragment for the bill id carried by the
 * launching intent. onCreate sets the layout and binds the views, init styles the toolbar and
 * places the fragment, and setListener makes the back arrow close the screen. initView and
 * loadData do nothing here.
 */
package com.ixtatix.borchserve.activity.order.install;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.fragment.order.ConnectedFragment;

/**
 * @Description: {已接线}
 */

public class ConnectedActivity extends BorchAppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private final String FRAGMENT_TAG = "connected_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so mToolbar is already
        // filled in whenever init or setListener, which both use it, are reached.
        setContentView(R.layout.activity_connected);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.connected_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        // A missing bill extra falls back to 0, which is still handed to the fragment.
        long billId = getIntent().getLongExtra(Params.BILL_ID, 0L);
        // A new fragment is built on every call, even when one is already attached; it is then
        // simply not added.
        ConnectedFragment connectedFragment = ConnectedFragment.newInstance(billId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment sits in fragment_connected under FRAGMENT_TAG; a recreated screen keeps the
        // one restored from its saved state.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null)
            transaction.add(R.id.fragment_connected, connectedFragment, FRAGMENT_TAG);
        // The commit runs even when nothing was added, in which case the transaction is empty.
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
