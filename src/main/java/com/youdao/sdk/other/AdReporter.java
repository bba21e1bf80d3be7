/*
 * Builds tracking report URLs. AdReportRequest is an inner class, so generateUrlString reads the
 * outer context field, and that field must be set before the call. Each setter adds one query
 * parameter, and generateUrlString then appends the device fields and returns the built string.
 */
package com.youdao.sdk.other;

import android.content.Context;

public final class AdReporter {
	public Context context;

	public final class AdReportRequest extends BaseUrlGenerator {
		public AdReportRequest(String host) {
			// Joins the host with the same fixed tracking path that ConversionRequest uses.
			initUrlString(host, "/api/push/tracking");
		}

		public final String generateUrlString() {
			DeviceInfo info = DeviceInfo.getInstance(context);
			addParam("imei", info.imei);
			setDeviceId(info.deviceId);
			addParam("ai", info.auid);
			addParam("os", "ANDROID");
			setExtraInfo(info.extraInfo);
			// convertType is always 0 here, while ConversionRequest sends 1.
			addParam("convertType", "0");
			// Returns the builder's text as it stands, so every setter must be called before this.
			return urlBuilder.toString();
		}

		public final void setHt(String sHeight) {
			addParam("ht", sHeight);
		}

		public final void setLt(String lt) {
			addParam("lt", lt);
		}

		public final void setPt(String pt) {
			addParam("pt", pt);
		}

		public final void setFd(String eid) {
			addParam("fd", eid);
		}

		public final void setLandingPage(String ladingPage) {
			addParam("lp", ladingPage);
		}

		public final void setBid(String bid) {
			addParam("BID", bid);
		}

		public final void setTimestamp(String tsp) {
			addParam("t", tsp);
		}

		public final void setSeq(String seq) {
			addParam("seq", seq);
		}

		public final void setSlotId(String slotid) {
			addParam("slotId", slotid);
		}

		public final void setVariantId(String variantId) {
			addParam("variantId", variantId);
		}

	}
}
