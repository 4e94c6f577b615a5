/*
 * Holds one grid cell's add area, image, delete badge and picture container, bound from the given
 * view; used by both picture grid adapters.
 */
package com.ixtatix.borchserve.widget.picgrid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class PicHolder {
	@Bind(R.id.ll_add)
	RelativeLayout llAdd;
	@Bind(R.id.img)
	ImageView img;
	@Bind(R.id.del)
	ImageView del;
	@Bind(R.id.rl_pic)
	RelativeLayout rlPic;

	public PicHolder(View view) {
		ButterKnife.bind(this, view);
	}
}
