package com.module.mvp.view;

/**
 * 视图基础接口
 */
public interface IBaseView {

    void onSuccess(Object data);

    void onFail(Object error);
}
