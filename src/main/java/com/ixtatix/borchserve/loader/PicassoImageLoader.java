/*
 * Loads gallery images with Picasso and picks a remote or a local source from the form of the
 * path. Both branches use the same placeholder, error image and bitmap config.
 */
package com.ixtatix.borchserve.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.common.gallery.ImageLoader;
import com.common.gallery.widget.GFImageView;
import com.ixtatix.borchserve.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PicassoImageLoader implements ImageLoader {

    private Bitmap.Config mConfig;

    public PicassoImageLoader() {
        // RGB_565 uses 2 bytes per pixel and has no alpha, which is half the memory of ARGB_8888.
        this(Bitmap.Config.RGB_565);
    }

    public PicassoImageLoader(Bitmap.Config config) {
        mConfig = config;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Pattern p = Pattern.compile("^(http://|ftp://|https://|www){1}.*", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(path);
        if (m.matches()) {
            // resize combined with centerInside scales the image to fit inside width by height and
            // keeps its aspect ratio.
            Picasso.with(activity)
                    .load(path)
                    .placeholder(defaultDrawable)
                    .error(R.mipmap.ic_load_fail)
                    .config(mConfig)
                    .resize(width, height)
                    .centerInside()
                    .into(imageView);
        } else {
            // Local files are decoded without a resize and are neither read from nor stored in the
            // memory cache.
            Picasso.with(activity)
                    .load(Uri.fromFile(new File(path))) //添加路径前缀
                    .placeholder(defaultDrawable)
                    .error(R.mipmap.ic_load_fail)
                    .config(mConfig)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
    }
}
