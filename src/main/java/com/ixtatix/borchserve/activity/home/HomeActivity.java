/*
 * Hosts the main screen: a ViewPager whose pages come from HomePagerAdapter, linked to a TabLayout
 * whose tabs are given the adapter's custom views and restyled as selection changes. init creates
 * the pager, tabs and pubPresenter; initView and loadData call that presenter, so they depend on
 * init having run first. initView checks the server's app version and may offer a download, and it
 * asks to open CertificateActivity when the launching intent requests it. The back key has to be
 * pressed twice within two seconds to exit. toSysMsg switches to page 1 and posts an event.
 */
package com.ixtatix.borchserve.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.BuildConfig;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.my.CertificateActivity;
import com.ixtatix.borchserve.adapter.home.HomePagerAdapter;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragmentActivity;
import com.ixtatix.borchserve.bean.pub.AppVersion;
import com.ixtatix.borchserve.bean.pub.BooPage;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.event.EToSysMsg;
import com.ixtatix.borchserve.fragment.home.MyFileFragment;
import com.ixtatix.borchserve.util.VersionUtil;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.module.mvp.model.ICallBack;
import com.widget.lib.dialog.MaterialDialog;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;

/**
 * 首页
 */
public class HomeActivity extends BorchFragmentActivity {
    /**
     * Null until init runs, so initView and loadData fail if they are called first.
     */
    private PubPresenter pubPresenter;

    @Bind(R.id.vp_home)
    ViewPager mVpHome;
    @Bind(R.id.tab_home)
    TabLayout mTabHome;
    private HomePagerAdapter mHomePagerAdapter;

    /**
     * Time of the last back press that showed the toast. Because it starts at 0, the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    /**
     * 两次按返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
            // is 1500 ≤ 2000, so the app exits. A press at 12500 ms would instead show the toast
            // again and reset the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(R.string.dbclick_exit);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the back key stops the default back handling. Only other keys reach super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are inflated and bound before super.onCreate, so any hook the base class runs
        // there can already use mVpHome and mTabHome.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mVpHome.setAdapter(mHomePagerAdapter);
        // Pages within three of the current one stay created, so switching among nearby tabs does
        // not rebuild their fragments.
        mVpHome.setOffscreenPageLimit(3);// 预加载3个，其它的滑到的时候再加载
        mTabHome.setupWithViewPager(mVpHome);
        // setupWithViewPager creates one tab per adapter page, so this loop must run after it. The
        // loop replaces each tab's default view with the adapter's view for that index.
        for (int i = 0; i < mTabHome.getTabCount(); i++) {
            TabLayout.Tab tab = mTabHome.getTabAt(i);
            tab.setCustomView(mHomePagerAdapter.getTabView(i));
        }
        pubPresenter = new PubPresenter();
        pubPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        pubPresenter.getVersion(new ICallBack<AppVersion, String>() {
            @Override
            public void onSuccess(final AppVersion result) {
                final String version = result.getVersion();
                // An empty or missing version from the server ends the check without showing
                // anything.
                if (!TextUtils.isEmpty(version)) {
                    // 获取版本，与当前版本对比
                    int compareVersion = VersionUtil.compareVersion(BuildConfig.VERSION_NAME, version);
                    // Only a result of exactly -1 opens the dialog. Any other result, including
                    // equal versions, does nothing.
                    if (compareVersion == -1) {
                        final MaterialDialog dialog = new MaterialDialog(HomeActivity.this);
                        // The update is forced when the server's version equals its skip-update
                        // minimum. A forced dialog cannot be closed by an outside touch, has no
                        // cancel button, and stays open after the download button is pressed.
                        final boolean isForce = version.equals(result.getSkipUpdateMinVersion());
                        if (isForce) {
                            dialog.setCanceledOnTouchOutside(false);
                        } else {
                            dialog.setCanceledOnTouchOutside(true)
                                    .setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                        dialog.setTitle(R.string.dialog_tips).setMessage(result.getVersionDesc())
                                .setPositiveButton("去下载", new View.OnClickListener() {
                                    public void onClick(View v) {
                                        if (!isForce) {
                                            dialog.dismiss();
                                        }
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        String url = Params.HTTP_BASE + result.getDownloadUrl().substring(5);
                                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                            url = "https://" + url;
                                        }
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
        // 是否需要弹出认证信息
        boolean needCertificate = getIntent().getBooleanExtra("needCertificate", false);
        if (needCertificate) {
            // This dialog is shown whatever the version check returns, so both dialogs can be open
            // at once.
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog.setTitle(R.string.dialog_tips).setMessage("您已经注册成功，是否前往认证信息？")
                    .setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("去认证", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(HomeActivity.this, CertificateActivity.class);
                    startActivity(intent);
                }
            }).show();
        }

    }

    @Override
    public void loadData() {
        // The start-page request is made, but both callbacks discard its result.
        pubPresenter.getStartPage(
                new ICallBack<BooPage, String>() {
                    @Override
                    public void onSuccess(BooPage result) {

                    }

                    @Override
                    public void onFail(String result) {

                    }
                }
        );
    }

    @Override
    public void setListener() {
        mTabHome.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == mTabHome.getTabCount() - 1) {// 进入我的页面时，刷新数据
                    // The refresh event is aimed at MyFileFragment. It is posted before the tab is
                    // restyled.
                    postEvent(new ERefreshActivity(MyFileFragment.class));
                }
                mHomePagerAdapter.changeTabSelect(tab, mVpHome);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mHomePagerAdapter.changeTabNormal(tab, mVpHome);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 跳转到系统消息
     */
    public void toSysMsg() {
        // Page 1 is shown with smooth scrolling, and the EToSysMsg event is then posted so its
        // subscribers can open system messages.
        mVpHome.setCurrentItem(1, true);
        postEvent(new EToSysMsg());
    }

}
