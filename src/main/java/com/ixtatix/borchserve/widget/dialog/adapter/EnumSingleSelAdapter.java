/*
 * Shows PubEnum entries in a RecyclerView, one text row per entry, and reports the entry the user
 * taps to an optional listener. The list passed to the constructor is stored as given and read on
 * every bind and count. The listener can be set at any time, because each click reads the field
 * only when it fires.
 */
package com.ixtatix.borchserve.widget.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.bean.pub.PubEnum;
import com.ixtatix.borchserve.widget.dialog.OnClickEnumListener;

import java.util.List;

public class EnumSingleSelAdapter extends RecyclerView.Adapter<EnumSingleSelAdapter.EnumSingleSelHolder> {
	private List<PubEnum> datas;
	private LayoutInflater mInflate;
	private OnClickEnumListener onClickEnumListener;

	public EnumSingleSelAdapter(List<PubEnum> datas) {
		this.datas = datas;
	}

	@Override
	public EnumSingleSelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflater is created from the first parent's context and reused for every later row.
		if (mInflate == null)
			mInflate = LayoutInflater.from(parent.getContext());
		View inflate = mInflate.inflate(R.layout.dialog_enum_single_item, parent, false);
		return new EnumSingleSelHolder(inflate);
	}

	@Override
	public void onBindViewHolder(EnumSingleSelHolder holder, int position) {
		final PubEnum pubEnum = datas.get(position);

		holder.tvEnum.setText(pubEnum.getName());
		// The handler captures the entry bound at this moment, so a tap reports that entry rather
		// than looking it up by position.
		holder.tvEnum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps are ignored.
				if (onClickEnumListener != null)
					onClickEnumListener.onClick(pubEnum);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty instead of throwing.
		return datas == null ? 0 : datas.size();
	}

	public void setOnClickEnumListener(OnClickEnumListener onClickEnumListener) {
		this.onClickEnumListener = onClickEnumListener;
	}

	/**
	 * Row holder; its constructor binds tvEnum from the inflated row view.
	 */
	class EnumSingleSelHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_enum)
		TextView tvEnum;

		public EnumSingleSelHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}



}
