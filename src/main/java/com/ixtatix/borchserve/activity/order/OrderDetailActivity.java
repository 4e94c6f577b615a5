/*
 * Shows one order's details as tabbed pages: a ViewPager fed by OrderDetailPagerAdapter, with a
 * TabLayout mirroring its pages, under a toolbar whose back icon closes the screen. The bill id,
 * company id, status and type arrive as intent extras and go straight into the adapter's
 * constructor, so the pages decide what to load. initView and loadData are empty here; all setup
 * happens in init and setListener.
 */
package com.ixtatix.borchserve.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.adapter.order.install.OrderDetailPagerAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BorchAppCompatActivity {
    @Bind(R.id.tl_install)
    TabLayout mTlInstall;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.vp_install)
    ViewPager mVpInstall;

    private OrderDetailPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before the base onCreate runs, so the bound
        // fields are already non-null by then.
        setContentView(R.layout.activity_install_order);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.order_detail_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);
        // Missing extras fall back to 0.
        mAdapter = new OrderDetailPagerAdapter(getSupportFragmentManager(),
                getIntent().getLongExtra(Params.BILL_ID,0L),
                getIntent().getLongExtra(Params.COMPANY_ID,0L),
                    getIntent().getIntExtra(Params.ORDER_STATUS,0),
                    getIntent().getIntExtra(Params.ORDER_TYPE,0));
        mVpInstall.setAdapter(mAdapter);
        // The tabs are taken from the pager's adapter, which is why the adapter is set on the line
        // above first.
        mTlInstall.setupWithViewPager(mVpInstall);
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
    }

}
