/*
 * Builds a Retrofit client from the Builder settings and publishes it as the shared instance.
 * build() makes an OkHttp client with one timeout for connect, read and write, plus an interceptor
 * that adds the Authorization header and, when logging is on, a body-level logger. Retrofit then
 * uses Gson for conversion and RxJava for call results. Each build() replaces the published
 * instance, so getInstance returns null until the first build and the newest client after that.
 */
package com.common.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络客户端：Builder.build() 生成 OkHttp 与 Retrofit，并替换之前的客户端
 */
public class ClientHelper {

    /**
     * This field is volatile, so a client built on one thread is seen by getInstance on other
     * threads.
     */
    private static volatile ClientHelper current;

    private final Retrofit mRetrofit;

    private ClientHelper(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    /** 最近一次 build() 生成的客户端 */
    public static ClientHelper getInstance() {
        return current;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public static class Builder {
        private Context context;
        /**
         * Empty by default, which the interceptor treats as sending no header.
         */
        private String authorization = "";
        private boolean openLog;
        private String logTagName;
        /**
         * Zero unless set; OkHttp treats a zero timeout as no timeout.
         */
        private int requestTimeOut;
        private String requestBaseUrl;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** 每个请求带的 Authorization 头，空则不带 */
        public Builder setAuthorization(String authorization) {
            this.authorization = authorization;
            return this;
        }

        public Builder isOpenLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        /** 日志标签，缺省为应用名 */
        public Builder setLogTagName(String logTagName) {
            this.logTagName = logTagName;
            return this;
        }

        /** 毫秒 */
        public Builder setRequestTimeOut(int requestTimeOut) {
            this.requestTimeOut = requestTimeOut;
            return this;
        }

        public Builder setRequestBaseUrl(String requestBaseUrl) {
            this.requestBaseUrl = requestBaseUrl;
            return this;
        }

        public ClientHelper build() {
            // The token is copied here, so later changes to the builder do not reach clients
            // already built.
            final String auth = authorization;
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(requestTimeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(requestTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(requestTimeOut, TimeUnit.MILLISECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // A null or empty token leaves the request unchanged. header replaces
                            // any Authorization value the request already had.
                            if (auth != null && auth.length() > 0) {
                                request = request.newBuilder().header("Authorization", auth).build();
                            }
                            return chain.proceed(request);
                        }
                    });
            // The logger is added after the Authorization interceptor, so its output includes that
            // header.
            if (openLog) {
                // The context is used only here, when logging is on and no tag was given.
                final String tag = logTagName != null ? logTagName : context.getString(R.string.app_name);
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d(tag, message);
                    }
                });
                // BODY logs the request and response lines, the headers and the full bodies.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                client.addInterceptor(logging);
            }
            // Retrofit rejects a null base URL, and one whose path does not end with a slash, so
            // requestBaseUrl must be set before build().
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(requestBaseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            current = new ClientHelper(retrofit);
            return current;
        }
    }
}
