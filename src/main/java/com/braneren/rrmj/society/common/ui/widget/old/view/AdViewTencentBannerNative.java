/*
 * Shows one native ad in view fields that the caller assigns, and acts as the ad SDK's callback
 * listener. onADLoaded and onADStatusChanged both go through bindAd, which fills the icon, title
 * and description, reports an exposure, and installs a click handler. A click is reported to the
 * SDK and, for a logged-in user, also POSTed to the app's ad callback URL through the shared
 * Volley queue. The public view fields must be set before any callback arrives, because bindAd
 * uses them without null checks.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

public class AdViewTencentBannerNative extends LinearLayout implements NativeAD.NativeAdListener {
	public String appId, posId;
	public View adContainer;
	public SimpleDraweeView iconView;
	public TextView titleView;
	public TextView descView;
	public Context context;

	public NativeAD nativeAD;

	public AdViewTencentBannerNative(Context context) {
		super(context);
		this.context = context;
	}

	private void bindAd(final NativeADDataRef ref) {
		// The icon is loaded with a horizontal placeholder at 320 by 165, larger than the 120 by
		// 67 that AdViewTencentNative uses.
		ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ref.getIconUrl(), iconView, 320, 165);
		titleView.setText(ref.getTitle());
		descView.setText(ref.getDesc());
		adContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ref.onClicked(view);
				// The backend is only told about the click when a user token exists; a null or
				// empty token skips the request, while the SDK click report above still happens.
				if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
					// method 1 = POST
					MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST,
							RrmjApiURLConstant.getConstantAdCallbackURL(),
							RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
							new VolleyResponseListener(context) {
								@Override
								public void getResult(boolean isSuccess, String message, JsonObject result) {
								}
							}, new VolleyErrorListener(context) {
						@Override
						public void onErrorCallback(VolleyError error) {
						}
					});
					// Both the response and error listeners are empty, so the outcome of this
					// report never reaches the UI.
					CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
				}
			}
		});
		// Exposure is reported on every bind, so a re-bind from onADStatusChanged reports it
		// again.
		ref.onExposured(adContainer);
	}

	@Override
	public void onADLoaded(List<NativeADDataRef> list) {
		// Only the first ad in the list is shown; an empty list leaves the container's visibility
		// as it was.
		if ((list.size() > 0)) {
			adContainer.setVisibility(View.VISIBLE);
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
		bindAd(nativeADDataRef);
	}
}
