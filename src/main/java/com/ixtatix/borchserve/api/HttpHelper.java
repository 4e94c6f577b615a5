/*
 * Serves a cached ApiService and recreates it only when ClientHelper returns a different Retrofit
 * instance.
 */
package com.ixtatix.borchserve.api;

import com.common.http.ClientHelper;

import retrofit2.Retrofit;

/**
 * 接口入口：总是用 ClientHelper 最近一次构建的客户端（登录、退出后会重建）
 */
public class HttpHelper {

    private static final HttpHelper INSTANCE = new HttpHelper();

    private Retrofit mRetrofit;
    private ApiService mApiService;

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent callers can't swap mRetrofit and mApiService halfway, which
     * keeps the two fields matching.
     */
    public synchronized ApiService getApiService() {
        Retrofit retrofit = ClientHelper.getInstance().getRetrofit();
        if (retrofit != mRetrofit) {
            mRetrofit = retrofit;
            mApiService = retrofit.create(ApiService.class);
        }
        return mApiService;
    }
}
