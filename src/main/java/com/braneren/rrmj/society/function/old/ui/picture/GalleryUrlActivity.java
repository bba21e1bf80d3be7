/*
 * Full-screen image pager that loads pictures by URL and shows a "current/total" indicator.
 * onCreate builds the URL list either from a parcel list, picking one URL field per item according
 * to iType, or from a plain string list. It then hands the URLs to a UrlPagerAdapter, opens the
 * requested page and updates the indicator whenever a new page is selected.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ImgParcel;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class GalleryUrlActivity extends BaseActivity {

	/**
	 * TYPE_NORMAL takes each parcel's getUrl() and TYPE_ORIGINAL takes getHttpO(); any other type
	 * adds no URLs, which leaves the pager empty.
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_ORIGINAL = 2;

	private static final String TAG = "GalleryUrlActivity";
	private TextView indexText;

	private GalleryViewPager mViewPager;
	/**
	 * Zero-based index of the page shown first, taken from the "key_integer" extra.
	 */
	private int iSelect = 0;

	private List<ImgParcel> mImgParcel;
	private List<String> mImgStr = new ArrayList<String>();

	private UrlPagerAdapter pagerAdapter;

	private int iType = TYPE_ORIGINAL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_all);
		if (getIntent() != null) {
			mImgParcel = getIntent().getParcelableArrayListExtra(
					"key_parcel_list");
			iSelect = getIntent().getIntExtra("key_integer", 0);
			iType = getIntent().getIntExtra("key_integer_one",
					TYPE_ORIGINAL);
			// The string-list extra is read only when no parcel list was sent, so the parcel list
			// wins if both are present.
			if (mImgParcel == null) {
				mImgStr = getIntent().getStringArrayListExtra(
						"key_string_array");
			} else {
				for (int i = 0; i < mImgParcel.size(); i++) {
					if (iType == TYPE_NORMAL) {
						mImgStr.add(mImgParcel.get(i).getUrl());
					} else if (iType == TYPE_ORIGINAL) {
						mImgStr.add(mImgParcel.get(i).getHttpO());
					}
				}
			}
		}
		
		System.out.println(TAG+"-"+mImgStr.size());
		indexText = (TextView) findViewById(R.id.tv_show_indicator);

		pagerAdapter = new UrlPagerAdapter(mActivity, mImgStr);
		pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
			@Override
			public void onItemChange(int currentPosition) {
			}
		});
		mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
		if (mViewPager != null) {
			// Keeps up to three pages on each side of the current one in memory, so nearby images
			// are ready before the user swipes to them.
			mViewPager.setOffscreenPageLimit(3);
			mViewPager.setAdapter(pagerAdapter);
			mViewPager.setCurrentItem(iSelect);
			mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		}
		// The indicator is one-based: an iSelect of 0 with 5 images shows "1/5".
		indexText.setText((iSelect + 1) + "/" + pagerAdapter.getCount());
	}

	@Override
	public void refreshUI(Message msg) {

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Same one-based format as in onCreate; selecting position 2 of 5 shows "3/5".
			indexText.setText((position + 1) + "/" + pagerAdapter.getCount());
		}
	}
}
