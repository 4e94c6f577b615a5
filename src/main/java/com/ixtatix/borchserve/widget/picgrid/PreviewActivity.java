/*
 * Full-screen photo preview that reads a serialized list of PhotoInfo and an optional start index
 * from the launching intent. It shows the photos in a pager and keeps a page/total label updated
 * while the user scrolls. The back button finishes the activity. Layout and view binding happen in
 * onCreate before the base class's onCreate.
 */
package com.ixtatix.borchserve.widget.picgrid;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.adapter.PhotoPreviewAdapter;
import com.common.gallery.model.PhotoInfo;
import com.common.gallery.widget.GFViewPager;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.base.BorchActivity;

import java.util.List;

public class PreviewActivity extends BorchActivity {

	/**
	 * Intent extra keys: PHOTO_LIST carries a serializable List of PhotoInfo, and PHOTO_POSITION
	 * carries the index to open at.
	 */
	public static final String PHOTO_LIST = "photo_list";
	public static final String PHOTO_POSITION = "photo_position";
	@Bind(R.id.tv_page)
	TextView mTvPage;
	@Bind(R.id.vp_pager)
	GFViewPager mVpPager;
	@Bind(R.id.img_back)
	ImageView mImgBack;

	private List<PhotoInfo> mPhotoList;
	private PhotoPreviewAdapter mPhotoPreviewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound before super.onCreate, so they already exist for anything the base class
		// runs during its own onCreate.
		setContentView(R.layout.activity_preview);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		mPhotoList = (List<PhotoInfo>) getIntent().getSerializableExtra(PHOTO_LIST);
		mPhotoPreviewAdapter = new PhotoPreviewAdapter(this, mPhotoList);
		mVpPager.setAdapter(mPhotoPreviewAdapter);

		// A value of -1 means no position was passed, and the pager then stays on its first page.
		int currentItem = getIntent().getIntExtra(PHOTO_POSITION, -1);
		if(currentItem != -1)mVpPager.setCurrentItem(currentItem);

	}

	@Override
	public void initView() {

	}

	@Override
	public void loadData() {

	}

	@Override
	public void setListener() {
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The label is one-based: position 0 of 5 photos shows 1/5. It is refreshed on
				// every scroll callback, not only on page selection.
				mTvPage.setText( (position+1) + "/" + mPhotoList.size());
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
}
