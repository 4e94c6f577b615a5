/*
 * Pages through a photo list. Each page gets a fresh GFImageView, and the configured ImageLoader
 * draws the photo's path into it at full screen size.
 */
package com.common.gallery.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.common.gallery.GalleryFinal;
import com.common.gallery.model.PhotoInfo;
import com.common.gallery.widget.GFImageView;

import java.util.List;

/**
 * 图片预览：每页一张，用配置的 ImageLoader 显示
 */
public class PhotoPreviewAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final List<PhotoInfo> mPhotos;

    public PhotoPreviewAdapter(Activity activity, List<PhotoInfo> photos) {
        this.mActivity = activity;
        // The caller's list is kept, not copied, and getCount reads its size each time. Changes to
        // the list therefore need notifyDataSetChanged.
        this.mPhotos = photos;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the two match only when they
        // are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GFImageView imageView = new GFImageView(mActivity);
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        GalleryFinal.getImageLoader().displayImage(mActivity, mPhotos.get(position).getPhotoPath(), imageView,
                null, dm.widthPixels, dm.heightPixels);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, so pages the pager discards do not
        // keep their views.
        container.removeView((View) object);
    }
}
