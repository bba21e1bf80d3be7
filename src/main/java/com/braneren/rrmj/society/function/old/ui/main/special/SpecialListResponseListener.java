/*
 * Turns a successful JSON response into a list of SpecialListParcel with Gson and hands it to the
 * callback as paged data. An unsuccessful response becomes a fixed failure message.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.bean.SpecialListParcel;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.List;

final class SpecialListResponseListener extends VolleyResponseListener {
	final SpecialListModel   model;
	final CategoryLoader.DataCallback callback;

	SpecialListResponseListener(SpecialListModel model, Context mContext, CategoryLoader.DataCallback callback) {
		super(mContext);
		this.model = model;
		this.callback = callback;
	}

	@Override
	public final void getResult(boolean success, String errorMsg, JsonObject eventJsonObject) {

		if (success) {
			// A response without isEnd counts as false.
			boolean isEnd = eventJsonObject.has("isEnd") ? eventJsonObject.get("isEnd")
					.getAsBoolean() : false;

			JsonArray jsonArray = eventJsonObject.get("results").getAsJsonArray();
			// The TypeToken subclass keeps the generic element type, so Gson builds
			// SpecialListParcel objects instead of untyped maps.
			List<SpecialListParcel> list = new Gson().fromJson(jsonArray, new SpecialListTypeToken(this).getType());
			callback.onPagedDataLoaded(list, isEnd);
		} else {
			new Exception(errorMsg);
			callback.onLoadFailed("失败了");
		}
	}
}
