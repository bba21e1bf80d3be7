/*
 * Sends conversion reports at most once per message key. ConversionRequest builds the URL, and
 * track checks a shared-preferences flag keyed by the message, pings the URL, then sets the flag.
 * ConversionRequest reads the outer context field, and track sets that field before it calls
 * generateUrlString.
 */
package com.youdao.sdk.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public final class ConversionTracker {
	Context context;
	private SharedPreferences prefs;

	final class ConversionRequest extends BaseUrlGenerator {
		public ConversionRequest(String name) {
			initUrlString(name, "/api/push/tracking");
		}

		public final String generateUrlString() {
			DeviceInfo info = DeviceInfo.getInstance(context);
			addParam("imei", info.imei);
			setDeviceId(info.deviceId);
			addParam("auid", info.auid);
			addParam("os", "ANDROID");
			// convertType is always 1 here, while AdReportRequest sends 0.
			addParam("convertType", "1");
			return urlBuilder.toString();
		}
		public final void setAppName(String appNamee) {
			addParam("appName", appNamee);
		}
		public final void setAppVersion(String version) {
			addParam("appVersion", version);
		}
		public final void setSlotId(String id) {
			addParam("slotId", id);
		}
		public final void setVariantId(String variantid) {
			addParam("variantId", variantid);
		}
		public final void setIds(String ids) {
			addParam("IDS", ids);
		}
		public final void setBid(String bid) {
			addParam("BID", bid);
		}
	}

	public final void track(Context context, ConversionRequest request, String message) {
		// With a null context, nothing is sent and no flag is stored.
		if (context == null) {
			return;
		}
		this.context = context;
		prefs = this.context.getSharedPreferences("shareadsdk", Context.MODE_PRIVATE);
		// The message text is the key, so a second call with an equal message sends nothing; for
		// example, a second download of the same package and version.
		if ("true".equalsIgnoreCase(prefs.getString(message, ""))) {
			return; // 已经上报过了
		}
		String url = request.generateUrlString();
		// When the URL contains that BID marker, the whole URL is encoded and sent as the s
		// parameter of a fixed conversion endpoint instead.
		if(url.indexOf("BID=youdaoad")>=0){
			url = "http://ads.adserver.example/ads/cvt.s?type=cvt&s="+ Uri.encode(url);
		}
		UrlPinger.ping(url, this.context);
		// The flag is set right after the ping call, with no check of its result; commit writes it
		// synchronously.
		prefs.edit().putString(message, "true").commit();
	}
}
