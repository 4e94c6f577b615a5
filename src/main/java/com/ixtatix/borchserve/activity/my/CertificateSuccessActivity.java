/*
 * Shows the certification-success screen, whose toolbar back arrow and home button both only close
 * it. Closing leads to onDestroy, which posts an ERefreshActivity aimed at MyFileFragment with the
 * "reload" parameter set to true. That event is posted on every destroy, whichever way the screen
 * was closed.
 */
package com.ixtatix.borchserve.activity.my;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.home.MyFileFragment;
import com.module.base.BaseAppCompatActivity;

public class CertificateSuccessActivity extends BaseAppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_home)
    AppCompatButton mBtnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields bound before super.onCreate, so the bound fields are
        // ready for any base-class code that runs inside it.
        setContentView(R.layout.activity_certificate_success);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        mToolbar.setTitle(R.string.certificate_succ_title);
        setSupportActionBar(mToolbar);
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
        mBtnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The event is built and posted before super.onDestroy runs.
        ERefreshActivity eRefreshActivity = new ERefreshActivity(MyFileFragment.class);
        eRefreshActivity.setParams("reload",true);
        postEvent(eRefreshActivity);
        super.onDestroy();
    }
}
