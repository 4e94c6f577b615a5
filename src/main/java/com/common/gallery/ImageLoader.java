/*
 * Image loading supplied by the app: displayImage draws a path into a GFImageView at a given size.
 */
package com.common.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.common.gallery.widget.GFImageView;

/**
 * 图片加载，由使用者提供
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
