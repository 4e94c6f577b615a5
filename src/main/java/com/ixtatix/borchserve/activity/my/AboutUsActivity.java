/*
 * Shows an about page bundled in the app's assets inside a WebView, under a toolbar whose back
 * icon closes the screen. onCreate binds views before super.onCreate, so init can use the bound
 * toolbar, and initView configures the WebView and then loads the page.
 */
package com.ixtatix.borchserve.activity.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BorchAppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.wv_about)
    WebView mWvAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(R.string.my_about_us);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        // The toolbar is set as the support action bar after its title and icon are set.
        setSupportActionBar(mToolbar);
    }

    @Override
    public void initView() {
        WebSettings webSettings = mWvAbout.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        mWvAbout.setHorizontalScrollBarEnabled(false);
        mWvAbout.setVerticalScrollBarEnabled(false);
        //设置不支持缩放
        webSettings.setSupportZoom(false);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //设置隐藏缩放工具
        webSettings.setDisplayZoomControls(false);
        // Database, DOM storage, file access and app cache are turned on so the local page can use
        // them.
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // A transparent background and zero background alpha let the layout behind the WebView
        // show through.
        mWvAbout.setBackgroundColor(0); // 设置背景色
        mWvAbout.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        mWvAbout.loadUrl("file:///android_asset/about/about.html");//加载网页内容
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back icon ends this activity.
                finish();
            }
        });
    }
}
