package com.module.mvp.model;

/**
 * 请求结果回调：每次请求只回调其中一个，且在主线程
 */
public interface ICallBack<S, F> {

    void onSuccess(S result);

    void onFail(F error);
}
