/*
 * Shows the account name and mobile number of the current record in a single base-info section,
 * with a toolbar edit item that always opens CusInfoEditActivity. loadData asks PubPresenter for
 * the record behind a progress dialog, rebuilds mLlBase on success and adds the returned
 * Subscription to mSubscription. An ERefreshActivity aimed at this class reloads the page, and
 * each successful load posts one aimed at MyFileFragment. onDestroy unregisters from the event bus
 * and unsubscribes every pending request.
 */
package com.ixtatix.borchserve.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchDetailActivity;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.home.MyFileFragment;
import com.module.mvp.model.ICallBack;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CusInfoActivity extends BorchDetailActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_base)
    LinearLayout mLlBase;
    @Bind(R.id.btn_save)
    AppCompatButton mBtnSave;
    /**
     * Holds every request started by loadData. onDestroy unsubscribes it and sets it to null,
     * after which a call to loadData would fail on add.
     */
    private CompositeSubscription mSubscription;
    private PubPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cusinfo);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        registerEventBus();
        mToolbar.setTitle(R.string.my_cusinfo);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);
        mSubscription = new CompositeSubscription();
        mPresenter = new PubPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // The save button from the layout is hidden here, and no code on this page shows it again.
        mBtnSave.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        showProgressDialog();
        Subscription cusInfo = mPresenter.getCusInfo(new ICallBack<CusInfo, String>() {

            @Override
            public void onSuccess(CusInfo result) {
                dismissProgressDialog();
                // Clearing first stops a reload from stacking a second set of rows.
                mLlBase.removeAllViews();
                View cusInfoTitle = initTitle("基本信息");
                mLlBase.addView(cusInfoTitle);

                View userCode = initItem("用户账号", result.getAccount());
                mLlBase.addView(userCode);

                View phone = initItem("手机号码", result.getMobile());
                mLlBase.addView(phone);
                // Posted after the rows are built. The event targets MyFileFragment, so refresh on
                // this page ignores it.
                postEvent(new ERefreshActivity(MyFileFragment.class));
            }

            @Override
            public void onFail(String result) {
                // The dialog is dismissed on both paths, so a failed load does not leave it
                // showing.
                dismissProgressDialog();
                showSnackbar(mToolbar, result);
            }
        });
        mSubscription.add(cusInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_cus_info, menu);
        // The edit item is made visible regardless of any loaded data.
        menu.findItem(R.id.edit_cus_info).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_cus_info) {
            startActivity(new Intent(this, CusInfoEditActivity.class));
        }
        return true;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        if (e != null && e.getTargetCls() == CusInfoActivity.class) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // The event bus is unregistered before the subscriptions are dropped, so refresh can no
        // longer reach loadData once mSubscription is null.
        unRegisterEventBus();
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
