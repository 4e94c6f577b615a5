/*
 * Editable picture grid with one cell per PhotoInfo plus a trailing add cell. A photo cell loads
 * its path through Picasso, as a URL when it starts with Params.HTTP_BASE and as a local file
 * otherwise. The add cell hides the picture area and cancels any pending load on its image view.
 * Taps on the add area, a picture or its delete badge go to the optional listener as onAddClick,
 * onNormalClick with the whole list and position, or onDel with the position.
 */
package com.ixtatix.borchserve.widget.picgrid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.gallery.model.PhotoInfo;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PicGridAddAdapter extends BaseAdapter {
	private OnPicClickListener onPicClickListener;
	private List<PhotoInfo> picUrls;

	public PicGridAddAdapter(List<PhotoInfo> picUrls) {
		this.picUrls = picUrls;
	}

	@Override
	public int getCount() {
		// One extra cell is reserved for the add button, so a null or empty list still yields 1.
		// For example, 3 photos give 4 cells, with the add cell at position 3.
		return (picUrls==null?0:picUrls.size()) + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no backing item, so null is returned for it.
		return position == getCount() - 1 ? null : picUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_grid, parent, false);
		final PicHolder holder = new PicHolder(view);

		boolean isLast = position == getCount() - 1;

		if (isLast) {
			holder.rlPic.setVisibility(View.GONE);
			holder.llAdd.setVisibility(View.VISIBLE);
			holder.del.setVisibility(View.GONE);
			// The add cell shows no picture, so any load still aimed at this image view is
			// cancelled.
			Picasso.with(BaseApplication.getInstance()).cancelRequest(holder.img);
		} else {
			holder.llAdd.setVisibility(View.GONE);
			holder.rlPic.setVisibility(View.VISIBLE);

			String photoPath = picUrls.get(position).getPhotoPath();

			// remote pictures are loaded by URL, local ones from the file system
			if(photoPath.startsWith(Params.HTTP_BASE)){
				Picasso.with(BaseApplication.getInstance()).load(photoPath)
						.resize(300, 300).centerInside()
						.into(holder.img);
			}else {
				Picasso.with(BaseApplication.getInstance()).load(new File(picUrls.get(position).getPhotoPath()))
						.placeholder(R.mipmap.ic_loading)
						.error(R.mipmap.ic_load_fail)
						.into(holder.img);
			}
		}

		// Every cell gets all three handlers; which ones can fire depends on the views the branch
		// above left visible.
		holder.llAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onPicClickListener != null) {
					onPicClickListener.onAddClick();
				}
			}
		});

		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onPicClickListener != null) {
					// The adapter's own list is passed, not a copy, together with the tapped
					// index.
					onPicClickListener.onNormalClick(picUrls, position);
				}
			}
		});

		holder.del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onPicClickListener != null) {
					onPicClickListener.onDel(position);
				}
			}
		});

		return view;
	}

	public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
		this.onPicClickListener = onPicClickListener;
	}

	public interface OnPicClickListener {
		void onAddClick();

		void onNormalClick(List<PhotoInfo> photoInfos, int position);

		void onDel(int position);
	}
}
