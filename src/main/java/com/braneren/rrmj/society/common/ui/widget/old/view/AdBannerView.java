/*
 * Shows one native ad as a banner. When the ad SDK calls onDataLoadSuccess, the first entry fills
 * the picture, the title and an optional logo. Impressions and clicks on the picture are then
 * passed back to that entry. The view fields are public and are never assigned in this class, so
 * imageView and titleView must be set before data arrives.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

/**
 * 巨幕广告
 */
public final class AdBannerView extends LinearLayout implements AdListener {

	public Activity activity;
	public View view;
	public SimpleDraweeView imageView;
	public TextView titleView;
	public SdkNativeAd nativeAd;
	public TextView logoView;

	/**
	 * 构造方法初始化
	 */
	public AdBannerView(Activity activity) {
		super(activity);
		this.activity = activity;

	}

	@Override
	public void onAdViewShow() {

	}

	@Override
	public void onAdViewClick() {

	}

	@Override
	public void onAdClose() {

	}

	@Override
	public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
		if (list != null && list.size() > 0) {
			final AdNativeInfoBean info = list.get(0);
			Drawable drawable = info.getAdLogo();
			if (null != logoView) {
				if (null != drawable) {
					TextView logoTv = logoView;
					Paint paint = logoTv.getPaint();
					Rect bounds = new Rect();
					String text = "告";
					// The logo is sized from the rendered height of one glyph in the label's
					// paint: a glyph 20 px tall gives a 28 px square (20 × 1.4, truncated to int).
					paint.getTextBounds(text, 0, text.length(), bounds);
					double v = bounds.height() * 1.4;
					drawable.setBounds(0, 0, (int) v, (int) v);
					logoTv.setCompoundDrawables(drawable, null, null, null);
				}
			}
			// Loads the picture into imageView with a horizontal placeholder, passing 320 and 165
			// as the target size.
			ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, info.getAdImageUrl(), imageView, 320, 165);
			if (TextUtils.isEmpty(info.getAdTitle())) {
				titleView.setText("");
			} else {
				titleView.setText(info.getAdTitle());
			}
			info.dealViewShow(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (info != null) {
						info.dealClick(v);
					}
				}
			});
		}

	}

	@Override
	public void onDataLoadAdFailed(int status, String message) {

	}

}
