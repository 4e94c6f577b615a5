package com.module.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级SharedPreferences，以应用名为文件名
 */
public class SharePreUtil {

    private static SharePreUtil appInstance;
    private final SharedPreferences mPreferences;

    private SharePreUtil(Context context) {
        mPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public static synchronized SharePreUtil getAppInstance(Context context) {
        if (appInstance == null) {
            appInstance = new SharePreUtil(context.getApplicationContext());
        }
        return appInstance;
    }
}
