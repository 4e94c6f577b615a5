package com.module.mvp.presenter.impl;

import com.module.mvp.model.BaseDataInteractor;
import com.module.mvp.view.IBaseView;

/**
 * 表示层基类：视图通过回调取结果，这里只持有数据交互
 */
public class BasePresenter<V extends IBaseView, M extends BaseDataInteractor> {

    private M mDataInteractor;

    public void attach(V view, M dataInteractor) {
        this.mDataInteractor = dataInteractor;
    }

    protected M getDataControler() {
        return mDataInteractor;
    }
}
