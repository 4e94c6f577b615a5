package com.module.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.module.mvp.view.IBaseView;

/**
 * 基础界面（AppCompat，可用 Toolbar 作标题栏）
 * 子类先 setContentView 并绑定视图，再调用 super.onCreate，随后依次执行 init、initView、loadData、setListener
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements IBaseView {

    private final ViewHelper mHelper = new ViewHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        init();
        initView();
        loadData();
        setListener();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        mHelper.dismissProgressDialog();
        SwipeBackHelper.onDestroy(this);
        super.onDestroy();
    }

    public abstract void init();

    public abstract void initView();

    public abstract void loadData();

    public abstract void setListener();

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFail(Object error) {
    }

    public void showSnackbar(View view, String text) {
        mHelper.showSnackbar(view, text);
    }

    public void showSnackbar(View view, int resId) {
        mHelper.showSnackbar(view, resId);
    }

    public void showToast(int resId) {
        mHelper.showToast(this, resId);
    }

    public void showProgressDialog() {
        mHelper.showProgressDialog(this);
    }

    public void dismissProgressDialog() {
        mHelper.dismissProgressDialog();
    }

    public void registerEventBus() {
        mHelper.registerEventBus(this);
    }

    public void unRegisterEventBus() {
        mHelper.unRegisterEventBus(this);
    }

    public void postEvent(Object event) {
        mHelper.postEvent(event);
    }
}
