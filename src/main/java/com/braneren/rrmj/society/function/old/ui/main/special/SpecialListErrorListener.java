/*
 * Passes a Volley error from the special-list request on to the CategoryLoader callback as the
 * same fixed failure message every time.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;

final class SpecialListErrorListener extends VolleyErrorListener {
	final SpecialListModel model;
	final CategoryLoader.DataCallback callback;

	SpecialListErrorListener(SpecialListModel model, Context context, Handler handler, CategoryLoader
			.DataCallback callback) {
		super(context, handler);
		this.model = model;
		this.callback = callback;
	}

	@Override
	public void onErrorCallback(VolleyError volleyError) {
		// The VolleyError itself is not handed on.
		callback.onLoadFailed("失败了错误");

	}
}
