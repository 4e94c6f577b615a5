package com.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.mvp.view.IBaseView;

/**
 * 基础 Fragment
 * 子类在 onCreateView(Bundle) 里 setContentView 并绑定 getContentView()，再调用 super.onCreateView，
 * 随后依次执行 init、initView、loadData、setListener
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    private final ViewHelper mHelper = new ViewHelper();
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        onCreateView(savedInstanceState);
        return mContentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
        init();
        initView();
        loadData();
        setListener();
    }

    protected void setContentView(int layoutResId) {
        mContentView = mInflater.inflate(layoutResId, mContainer, false);
    }

    protected View getContentView() {
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        mHelper.dismissProgressDialog();
        super.onDestroyView();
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

    public void showProgressDialog() {
        mHelper.showProgressDialog(getContext());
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
