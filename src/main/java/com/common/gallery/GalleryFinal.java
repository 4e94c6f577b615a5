/*
 * Static entry point that keeps one pending request. open stores the request code and the
 * callback, then starts GalleryActivity with the mode and limit as extras; the activity later
 * calls answer, which hands back either the photo list or an error message. init must run before
 * any other call, since every method reads sCoreConfig. Calling open again before the previous
 * answer replaces the stored callback and request code.
 */
package com.common.gallery;

import android.content.Intent;

import com.common.gallery.model.PhotoInfo;

import java.util.List;

/**
 * 相册入口：拍照、单选、多选。图片来自系统的相机或相册，结果在主线程回调
 */
public class GalleryFinal {

    private static CoreConfig sCoreConfig;
    private static OnHanlderResultCallback sCallback;
    private static int sRequestCode;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    static CoreConfig getCoreConfig() {
        return sCoreConfig;
    }

    public static ImageLoader getImageLoader() {
        return sCoreConfig.getImageLoader();
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, GalleryActivity.MODE_CAMERA, 1, callback);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, GalleryActivity.MODE_SINGLE, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        // The caller's count is capped by the configured limit; for example, 20 against a limit of
        // 9 opens with 9.
        int max = Math.min(maxSize, sCoreConfig.getFunctionConfig().getMutiSelectMaxSize());
        open(requestCode, GalleryActivity.MODE_MULTI, max, callback);
    }

    private static void open(int requestCode, int mode, int maxSize, OnHanlderResultCallback callback) {
        sRequestCode = requestCode;
        sCallback = callback;
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context is an application context,
        // not an activity.
        Intent intent = new Intent(sCoreConfig.getContext(), GalleryActivity.class)
                .putExtra(GalleryActivity.EXTRA_MODE, mode)
                .putExtra(GalleryActivity.EXTRA_MAX_SIZE, maxSize)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sCoreConfig.getContext().startActivity(intent);
    }

    static void answer(List<PhotoInfo> photos, String error) {
        OnHanlderResultCallback callback = sCallback;
        // The callback is cleared before it runs, so each open is answered at most once and any
        // later answer is dropped.
        sCallback = null;
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onHanlderSuccess(sRequestCode, photos);
        } else {
            callback.onHanlderFailure(sRequestCode, error);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
