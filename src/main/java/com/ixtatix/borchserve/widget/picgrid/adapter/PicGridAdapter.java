/*
 * Grid adapter for remote pictures given as relative paths. Each cell prefixes its path with
 * Params.PIC_URL and loads a 300x300 centre-inside image, with loading and failure placeholders.
 * The delete badge is hidden in every cell. Tapping a picture builds a PhotoInfo list of full URLs
 * for all paths and passes it, with the tapped index, to the optional listener.
 */
package com.ixtatix.borchserve.widget.picgrid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.gallery.model.PhotoInfo;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.util.PicassoUtil;
import com.module.util.lang.StringUtils;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends BaseAdapter {
	private OnPicClickListener onPicClickListener;
	private List<String> picUrls;

	public PicGridAdapter(List<String> picUrls) {
		this.picUrls = picUrls;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return picUrls == null ? 0 : picUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return picUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh view and holder, and convertView is not reused.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_grid, parent, false);

		final PicHolder holder = new PicHolder(view);

		holder.del.setVisibility(View.GONE);
		PicassoUtil.with(BaseApplication.getInstance()).load(Params.PIC_URL + picUrls.get(position))
				.resize(300, 300).centerInside()
				.placeholder(R.mipmap.ic_loading)
				.error(R.mipmap.ic_load_fail)
				.into(holder.img, new Callback() {
					@Override
					public void onSuccess() {
						if (!StringUtils.isEmpty(picUrls.get(position))) {
							holder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
						} else {
							holder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
						}
					}

					@Override
					public void onError() {

					}
				});


		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onPicClickListener != null) {
					// The list is rebuilt on each tap from the current picUrls. For example, paths
					// a and b become PIC_URL+a and PIC_URL+b, in the same order, so the index
					// still matches.
					List<PhotoInfo> photoInfos = new ArrayList<>();
					for (String picUrl : picUrls) {
						PhotoInfo photoInfo = new PhotoInfo();
						photoInfo.setPhotoPath(Params.PIC_URL + picUrl);
						photoInfos.add(photoInfo);
					}
					onPicClickListener.onNormalClick(photoInfos, position);
				}
			}
		});

		return view;
	}

	public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
		this.onPicClickListener = onPicClickListener;
	}

	/**
	 * Receives the full-URL photo list and the index of the tapped cell.
	 */
	public interface OnPicClickListener {
		void onNormalClick(List<PhotoInfo> photoInfoList, int position);
	}
}
