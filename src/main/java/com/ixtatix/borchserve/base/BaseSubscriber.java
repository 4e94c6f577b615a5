/*
 * RxJava subscriber base that turns request failures into a single onFail callback with
 * user-facing messages. An HTTP 401 clears the cached customer info and token and rebuilds the
 * HTTP client without the header; a 401 whose body names invalid_token or unauthorized also opens
 * the login screen as a new task and posts an event that closes the splash screen. An HTTP 400
 * naming invalid_grant or Bad credentials is reported as a wrong account or password. Timeouts and
 * connection errors get fixed messages, and other errors pass through unchanged. Subclasses supply
 * onFail and the remaining Subscriber callbacks.
 */
package com.ixtatix.borchserve.base;

import android.content.Intent;

import com.ixtatix.borchserve.activity.guest.LoginActivity;
import com.ixtatix.borchserve.activity.guest.SplashActivity;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.event.EFinishActivity;
import com.ixtatix.borchserve.util.ACache;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Rxjava管理中心
 * 主线程切换
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * Key looked up in the JSON error body.
     */
    private final String ERROR_KEY = "error";
    private final String ERROR_INVALID_TOKEN = "invalid_token";
    private final String ERROR_INVALID_GRANT = "invalid_grant";
    private final String UNAUTHORIZED = "unauthorized";
    private final String BAD_CREDENTIALS = "Bad credentials";
    private String tag = "BaseSubscriber";

    public BaseSubscriber(String tag) {
        this.tag = tag;
    }

    public BaseSubscriber() {
    }

    @Override
    public void onError(Throwable e) {
        // The 401 and 400 branches parse the error body as JSON; a failure to read or parse it
        // falls to that status's catch block.
        if(e instanceof HttpException){
            if(((HttpException) e).code()==401){
                try {
                    // errorBody().string() consumes the body, so it is read once and kept in this
                    // local.
                    String stringResponse = ((HttpException) e).response().errorBody().string();
                    JSONObject jsonObject = new JSONObject(stringResponse);
                    if (jsonObject.has(ERROR_KEY)) { //有Error
                        // The comparison ignores case, so "INVALID_TOKEN" also matches.
                        if (ERROR_INVALID_TOKEN.equalsIgnoreCase(jsonObject.getString(ERROR_KEY))
                                || UNAUTHORIZED.equalsIgnoreCase(jsonObject.getString(ERROR_KEY))) {
                            //包含了token无效的Error
                            clearToken();
                            //提示账号已在别处登录，并返回登录页
                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Integer>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Integer integer) {
                                            // Delivered on the Android main thread through
                                            // observeOn, so onFail and startActivity run there
                                            // rather than on the thread that raised the error.
                                            onFail(new Exception("您的账号已被登录，如果不是您的操作，您的账号可能有安全风险，请尽快修改"));
                                            //返回登录
                                            Intent intent = new Intent();
                                            intent.setClass(BaseApplication.getInstance(), LoginActivity.class);
                                            // NEW_TASK is required because the activity is started
                                            // from the application context, not from an activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            BaseApplication.getInstance().startActivity(intent);
                                            // Asks any subscriber of this event to close the
                                            // splash screen so it does not stay behind the login
                                            // screen.
                                            EventBus.getDefault().post(new EFinishActivity(SplashActivity.class));
                                        }
                                    });
                        } else {
                            // Another 401 error value still clears credentials but only reports
                            // re-login, and unlike the branch above it calls onFail on the current
                            // thread.
                            clearToken();
                            // 告诉用户需要重新登录
                            onFail(new Exception("请重新登录"));
                        }
                    } else {
                        // No error key: credentials are cleared and the re-login message is
                        // delivered on the main thread.
                        clearToken();
                        Observable.just(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Integer>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        onFail(new Exception("请重新登录"));
                                    }
                                });
                    }
                } catch (IOException | JSONException e1) {
                    // An unreadable or non-JSON 401 body is still handled as a lost session.
                    clearToken();
                    // 告诉用户需要重新登录
                    onFail(new Exception("请重新登录"));
                }
            }else if (((HttpException) e).code() == 400) {
                try {
                    String stringResponse = ((HttpException) e).response().errorBody().string();
                    JSONObject jsonObject = new JSONObject(stringResponse);
                    if (jsonObject.has(ERROR_KEY)) { //有Error
                        if (ERROR_INVALID_GRANT.equalsIgnoreCase(jsonObject.getString(ERROR_KEY))
                                || BAD_CREDENTIALS.equalsIgnoreCase(jsonObject.getString(ERROR_KEY))) {
                            //账户或密码错误
                            onFail(new Exception("账户或密码错误，请重新输入"));
                        } else {
                            // Other 400 errors are passed through unchanged.
                            onFail(e);
                        }
                    }else {
                        onFail(e);
                    }
                } catch (IOException | JSONException e1) {
                    // An unreadable 400 body yields a generic failure message and does not touch
                    // credentials.
                    onFail(new Exception("操作失败"));
                }
            } else {
                onFail(e);
            }
        }else if(e instanceof SocketTimeoutException){
            // Timeouts and refused connections get fixed messages instead of the raw exception.
            onFail(new Exception("请求超时"));
        }else if(e instanceof ConnectException) {
            onFail(new Exception("服务器连接错误"));
        }else{
            onFail(e);
        }

    }

    /**清除本地用户信息和token，并重建http配置*/
    private void clearToken(){
        // Removes both entries before rebuilding, because buildHttpConfig reads TOKEN; in the
        // reverse order the stale header would be kept.
        ACache aCache = ACache.get(BaseApplication.getInstance());
        aCache.remove(Params.CUS_INFO);
        aCache.remove(Params.TOKEN);
        BaseApplication.getInstance().buildHttpConfig();
    }

    /**
     * Called exactly once for each onError, sometimes later on the main thread.
     */
    public abstract void onFail(Throwable e);
}
