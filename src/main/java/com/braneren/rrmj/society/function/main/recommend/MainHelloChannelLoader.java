/*
 * Loads the channel tab configuration, made of visible categories and hidden ones. Each successful
 * response is cached as raw JSON in preferences. When the response is unsuccessful or the request
 * errors, it replays the cached copy instead. Both paths, fresh and cached, go through
 * parseChannels, which hands the listener one MainHelloChannelBean. Without a cached copy, the
 * listener receives a failure.
 */
package com.braneren.rrmj.society.function.main.recommend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BaseSearchLoader;
import com.braneren.rrmj.society.common.mvp.DataLoader.LoadDataListener;
import com.braneren.rrmj.society.common.prefs.PrefsHelper;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;
import com.braneren.rrmj.society.function.main.bean.MainHelloChannelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainHelloChannelLoader extends BaseSearchLoader {
	/**
	 * Also the request tag, so cancel can find this loader's pending requests.
	 */
	private static final String TAG = MainHelloChannelLoader.class.getSimpleName();
	
	@Override
	public void load(Context context, String operUrl, Map<String, String> params,
					 int requestId, LoadDataListener loadDataListener) {
		// Passes TAG as the request tag so cancel can target it.
		load(context, operUrl, params, requestId, loadDataListener, callback, TAG);
	}
	
	@Override
	public void cancel() {
		// Drops any queued request still carrying this loader's tag.
		RRVolley.getInstance().cancelPendingRequests(TAG);
	}
	
	private LoadCallback callback = new LoadCallback() {
		
		@Override
		public void onResult(Context context, boolean isSuccess, JsonObject jsonObject,
				int requestId, LoadDataListener loadDataListener) {
			if (isSuccess) {
				// The whole successful response is saved before parsing, which makes it the
				// fallback for later failures.
				String response = jsonObject.toString();
				//将返回来的数据缓存起来
				PrefsHelper.getInstance().open("main_hello_tablayout_config").putString("main_hello_tablayout_key", response);

				parseChannels(jsonObject,requestId,loadDataListener);
			} else {
				Exception exception = null;
				// On an unsuccessful response the last cached JSON is read; an empty string means
				// nothing has been cached yet.
				String response = PrefsHelper.getInstance().open("main_hello_tablayout_config").getString("main_hello_tablayout_key", "");

				// With no cache the listener gets failure code 10.
				if (StringUtils.isEmpty(response)){
					if (exception != null) {
						loadDataListener.onLoadFailure(exception.getMessage(),
								12, requestId, exception);
					} else {
						loadDataListener.onLoadFailure(context.getResources().getString(
								R.string.volley_listener_parse_error),
								10, requestId, null);
					}
				}else {
					// The cached text is parsed back into a JSON object and treated exactly like a
					// fresh response.
					JsonParser jsonParser= new JsonParser();
					JsonObject jsonObjectCache= jsonParser.parse(response).getAsJsonObject();
					parseChannels(jsonObjectCache,requestId,loadDataListener);
				}
			}
		}

		@Override
		public void onError(Context context, int requestId, Exception exception, LoadDataListener loadDataListener) {
			//请求出错的时候，读取缓存的数据
			String response = PrefsHelper.getInstance().open("main_hello_tablayout_config").getString("main_hello_tablayout_key", "");

			// With no cache, an exception gives code 12 with its message and a null exception
			// gives code 10.
			if (StringUtils.isEmpty(response)){
				if (exception != null) {
					loadDataListener.onLoadFailure(exception.getMessage(),
							12, requestId, exception);
				} else {
					loadDataListener.onLoadFailure(context.getResources().getString(
							R.string.volley_listener_parse_error),
							10, requestId, null);
				}
			}else {
				// Replays the cached configuration, so the tabs still build offline once one
				// response has been saved.
				JsonParser jsonParser= new JsonParser();
				JsonObject jsonObjectCache= jsonParser.parse(response).getAsJsonObject();
				parseChannels(jsonObjectCache,requestId,loadDataListener);
			}
		}
	};
	/**
	 * 解析请求到的数据
	 */
	private void parseChannels(JsonObject jsonObject, int requestId, LoadDataListener loadDataListener) {
		// A missing key leaves the matching list null rather than empty, and the listener always
		// gets a single-element list.
		final MainHelloChannelBean channelBean = new MainHelloChannelBean();
		
		if (jsonObject.has("categoryList")) {
			Gson gson = new Gson();
			JsonArray jsonArray = jsonObject.get("categoryList").getAsJsonArray();
			List<ChannelItemBean> categoryList = gson.fromJson(jsonArray,
					new TypeToken<ArrayList<ChannelItemBean>>() {}.getType());
			channelBean.setCategoryList(categoryList);
		}
		if (jsonObject.has("hideList")) {
			Gson gson = new Gson();
			JsonArray jsonArray = jsonObject.get("hideList").getAsJsonArray();
			List<ChannelItemBean> hideList = gson.fromJson(jsonArray,
					new TypeToken<ArrayList<ChannelItemBean>>() {}.getType());
			channelBean.setHideList(hideList);
		}
		List<Object> list = new ArrayList<Object>();
		list.add(channelBean);
		loadDataListener.onLoadSuccess(list, requestId);
	}
}
