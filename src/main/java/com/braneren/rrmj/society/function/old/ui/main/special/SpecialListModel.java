/*
 * Loads the special list with a POST to the album-list URL through the application's Volley queue.
 * SpecialListResponseListener and SpecialListErrorListener report the outcome to the callback.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.HashMap;
import java.util.Map;

public final class SpecialListModel implements CategoryLoader, StorageConstants {
	private final String             requestTag = SpecialListActivity.class.getSimpleName();
	private       Map<String, String> params     = new HashMap<>();

	@Override
	public final void loadPage(Context context, String url, final int requestCode, final CategoryLoader
			.DataCallback callback) {
		// Caching is on only when requestCode is 1. The same test decides whether the error
		// listener receives this response listener, so for requestCode 2 caching is off and the
		// error listener gets null.
		VolleyResponseListener listener = new SpecialListResponseListener(this, context, callback)
				.setCacheData(requestCode == 1, url, requestCode);
		MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, RrmjApiURLConstant
				.getAlbumListURL(), RrmjApiParams.getCommonWithPRParam(String.valueOf(requestCode), "10"),
				listener, new SpecialListErrorListener(this, context, new Handler(), callback)
				.setCacheData(requestCode == 1 ? listener : null, url, requestCode));
		// The tag must match the one in cancelRequests, or pending requests would not be
		// cancelled.
		CApplication.getInstance().addToRequestQueue(request, requestTag + "VOLLEY_TAG_ONE");
	}

	@Override
	public final void cancelRequests() {
		CApplication.getInstance().cancelPendingRequests(requestTag + "VOLLEY_TAG_ONE");
	}
}
