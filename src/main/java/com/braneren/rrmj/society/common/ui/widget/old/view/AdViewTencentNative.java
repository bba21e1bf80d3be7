/*
 * Builds its own ad layout and requests native ads through the ad SDK. The caller sets appId and
 * posId, then calls loadAd, which creates the SDK object with this view as listener, inflates and
 * attaches the common ad layout, looks up its icon, title and description views, and starts the
 * request. SDK callbacks then bind the first returned ad: they fill the views, report an exposure
 * and attach a click handler. The click handler reports to the SDK and, when a user token exists,
 * POSTs to the ad callback URL with the responses ignored.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

public class AdViewTencentNative extends LinearLayout implements NativeAD.NativeAdListener {
	public String appId, posId;
	private View adView;
	private SimpleDraweeView iconView;
	private TextView titleView;
	private TextView descView;

	private NativeAD nativeAD;

	public AdViewTencentNative(Context context) {
		super(context);
	}

	/**
	 * appId and posId must be set before this call because the NativeAD constructor reads them.
	 * Each call inflates and adds another copy of the layout. It returns this so creation and
	 * loading can be chained.
	 */
	public final AdViewTencentNative loadAd() {
		nativeAD = new NativeAD(this.getContext(), appId, posId, this);
		// The layout is inflated without a parent, so the width and height it gets are the ones
		// given to addView on the next line: match parent and wrap content.
		adView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_advertisement_common, null);
		this.addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		iconView = (SimpleDraweeView) adView.findViewById(R.id.iv_ad);
		titleView = (TextView) adView.findViewById(R.id.tv_title_ad);
		descView = (TextView) adView.findViewById(R.id.tv_des_ad);
		nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
		// The request starts only after all three child views have been found, because the load
		// callback writes into them.
		nativeAD.loadAD(30);
		return this;
	}

	private void bindAd(final NativeADDataRef ref) {
		ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(this.getContext(), ref.getIconUrl(), iconView, 120, 67);
		// Title and description pass through StringUtils.toDisplayText here, which the banner
		// variant does not do.
		titleView.setText(StringUtils.toDisplayText(ref.getTitle()));
		descView.setText(StringUtils.toDisplayText(ref.getDesc()));
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ref.onClicked(view);
				// A null or empty user token skips the backend report, but the SDK click call
				// above has already run.
				if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
					// method 1 = POST
					MyVolleyRequest request = new MyVolleyRequest(AdViewTencentNative.this.getContext(), Request.Method.POST,
							RrmjApiURLConstant.getConstantAdCallbackURL(),
							RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
							new VolleyResponseListener(AdViewTencentNative.this.getContext()) {
								@Override
								public void getResult(boolean isSuccess, String message, JsonObject result) {
								}
							}, new VolleyErrorListener(AdViewTencentNative.this.getContext()) {
						@Override
						public void onErrorCallback(VolleyError error) {
						}
					});
					CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
				}
			}
		});
		// Exposure is reported on each bind, including re-binds triggered by status changes.
		ref.onExposured(adView);
	}

	@Override
	public void onADLoaded(List<NativeADDataRef> list) {
		// Only the first ad is used; an empty list changes nothing.
		if ((list.size() > 0)) {
			adView.setVisibility(View.VISIBLE);
			bindAd(list.get(0));
		}
	}

	@Override
	public void onNoAD(int i) {
	}

	@Override
	public void onADError(NativeADDataRef nativeADDataRef, int i) {
	}

	@Override
	public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
		// Re-binding replaces the previous click listener on adView and reports exposure again.
		bindAd(nativeADDataRef);
	}
}
