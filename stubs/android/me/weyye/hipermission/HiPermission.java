/*
 * Stand-in for the HiPermission library (me.weyye.hipermission, not served by any registry here):
 * called members only. It asks Android for the permissions that are not granted yet, through
 * PermissionActivity, then answers onFinish when all are granted and onClose when one is refused.
 */
package me.weyye.hipermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    static PermissionCallback callback;
    static List<PermissonItem> items;

    private final Context context;
    private String title;
    private List<PermissonItem> permissions = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    /** The library's own explanation screen; the stand-in shows Android's request as it is. */
    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission permissions(List<PermissonItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public HiPermission filterColor(int color) {
        return this;
    }

    public HiPermission style(int style) {
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<PermissonItem> missing = new ArrayList<>();
        for (PermissonItem item : permissions) {
            if (Build.VERSION.SDK_INT >= 23
                    && context.checkSelfPermission(item.Permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        HiPermission.callback = callback;
        HiPermission.items = missing;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
