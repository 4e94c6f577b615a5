/*
 * Provides one shared Picasso instance whose failed loads are recorded in BaseApplication. Its
 * load() sends no request for an empty URL or for one that BaseApplication reports as recorded.
 */
package com.ixtatix.borchserve.util;

import android.content.Context;
import android.net.Uri;

import com.ixtatix.borchserve.app.BaseApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * picasso工具类
 */

public class PicassoUtil {

    private static Builder builder;

    /**
     * Only the context from the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static Builder with(Context context) {
        if (builder == null) {
            synchronized (PicassoUtil.class) {
                if (builder == null) {
                    builder = new Builder(context);
                }
            }
        }

        return builder;

    }


    public static class Builder {

        private Picasso mPicasso;

        private Builder(Context context) {
            Picasso.Builder builder = new Picasso.Builder(context);
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                    BaseApplication.getInstance().addEmptyPicture(uri.toString());

                }
            });
            mPicasso = builder.build();
        }

        public RequestCreator load(String url) {
            if (!BaseApplication.getInstance().isContainEmptyUrl(url)) {
                if ("".equals(url)) {
                    url = null;
                }
            } else {
                url = null;
            }
            // A null URL makes Picasso skip the request and show only the placeholder, if one is
            // set.
            return mPicasso.load(url);
        }
    }

}
