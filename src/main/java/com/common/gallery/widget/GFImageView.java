/*
 * Plain ImageView subtype that ImageLoader implementations receive; both constructors only pass
 * through, and the second allows use from XML.
 */
package com.common.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 相册图片视图
 */
public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
