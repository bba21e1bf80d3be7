/*
 * Loads the recommendation feed and turns the JSON response into one HiRecommendBean passed to the
 * listener. The callback first reads the numeric limits and the top-level notice array. If an
 * indexView object is present, the remaining keys are read from it: the interesting list, the
 * feed-flow id and the stuck top item. Nulls are stripped from the lists, and each child video is
 * tagged with its parent's objId. Notices become one synthetic first entry of the interesting
 * list. Any exception during parsing is turned into a failure with code 10, and a transport error
 * gives code 12.
 */
package com.braneren.rrmj.society.function.main.recommend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BaseSearchLoader;
import com.braneren.rrmj.society.common.mvp.DataLoader.LoadDataListener;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.function.main.bean.HiRecommendBean;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HiRecommendLoader extends BaseSearchLoader {
	Set ignoredItems = Collections.singleton(null); // 用于移除列表中的 null 元素
	
	@Override
	public void load(Context context, String operUrl, Map<String, String> params,
			int requestId, LoadDataListener loadDataListener) {
		super.load(context, operUrl, params, requestId, loadDataListener);
		// Starts the request with this loader's callback and the inherited tag, after the parent's
		// own load step.
		load(context, operUrl, params, requestId, loadDataListener, callback, tag);
	}
	
	@Override
	public void cancel() {
	}
	
	private LoadCallback callback = new LoadCallback() {
		@Override
		public void onResult(Context context, boolean success, JsonObject jsonObject,
				int requestId, LoadDataListener loadDataListener) {
			try {
				if (success) {
					final HiRecommendBean bean = new HiRecommendBean();
					if (jsonObject.has("MIN_EXIST_TIME")) {
						// The server sends seconds and the bean stores milliseconds: a value of
						// 3600 becomes 3,600,000.
						long minExistTime = jsonObject.get("MIN_EXIST_TIME").getAsLong() * 1000;
						bean.setMinExistTime(minExistTime);
					}
					if (jsonObject.has("MAX_EXIST_TIME")) {
						long maxExistTime = jsonObject.get("MAX_EXIST_TIME").getAsLong() * 1000;
						bean.setMaxExistTime(maxExistTime);
					}
					if (jsonObject.has("MAX_ROWS")) {
						int maxRows = jsonObject.get("MAX_ROWS").getAsInt();
						bean.setMaxRows(maxRows);
					}
					// Notices are read before the switch to indexView, so they come from the
					// top-level object.
					List<TopImageParcel> noticeList = null;
					if (jsonObject.has("notice") && !jsonObject.get("notice").isJsonNull()) {
						Gson gson = new Gson();
						JsonArray jsonArray = jsonObject.get("notice").getAsJsonArray();
						noticeList = gson.fromJson(jsonArray, new TypeToken<ArrayList<TopImageParcel>>() {}.getType());
					}
					if (jsonObject.has("indexView")) {
						// From here on jsonObject may be the nested object, so interestingList,
						// feedFlowId and stick are looked up there when indexView exists.
						jsonObject = jsonObject.getAsJsonObject("indexView");
					}
					if (jsonObject.has("interestingList") &&
							!jsonObject.get("interestingList").isJsonNull()) {
						Gson gson = new Gson();
						JsonArray jsonArray = jsonObject.get("interestingList").getAsJsonArray();
						List<RecommendVideoBean> interestingList =
								gson.fromJson(jsonArray, new RecommendListType(HiRecommendLoader.this).getType());
						// Removes every null element, using the singleton set holding null.
						interestingList.removeAll(ignoredItems);
						for (RecommendVideoBean o : interestingList) {
							// The adapter type is copied from objType so the list adapter can
							// choose a row layout per item.
							String adapterType = o.getObjType();
							o.setAdapterType(adapterType);
							List<RecommendVideoBean> videoList = o.getVideoList();
							if (videoList != null) {
								videoList.removeAll(ignoredItems);
								for (RecommendVideoBean sub : videoList) {
									// Each child video records the objId of the item that contains
									// it.
									sub.setMyAlbumId(o.getObjId());
								}
							}
						}
						bean.setInterestingList(interestingList);
					}
					if (jsonObject.has("feedFlowId") && !jsonObject.get("feedFlowId").isJsonNull()) {
						Gson gson = new Gson();
						String jsonElement = jsonObject.get("feedFlowId").getAsString();
						// The id text is passed through Gson again, typed by FeedFlowIdType,
						// before being stored.
						String feedFlowId = gson.fromJson(jsonElement, new FeedFlowIdType(HiRecommendLoader.this).getType());
						bean.setFeedFlowId(feedFlowId);
					}
					if (jsonObject.has("stick") && !jsonObject.get("stick").isJsonNull()) {
						Gson gson = new Gson();
						JsonObject jsonElement = jsonObject.get("stick").getAsJsonObject();
						RecommendVideoBean topBean = gson.fromJson(jsonElement, new StickVideoType(HiRecommendLoader.this).getType());
						// The stuck item is forced to the TOP adapter type whatever objType the
						// server sent.
						topBean.setAdapterType("TOP");
						List<RecommendVideoBean> videoList = topBean.getVideoList();
						if (videoList != null) {
							videoList.removeAll(ignoredItems);
							for (RecommendVideoBean sub : videoList) {
								sub.setMyAlbumId(topBean.getObjId());
							}
						}
						bean.setTop(topBean);
					}
					// An empty or absent notice array adds nothing; otherwise all notices are
					// folded into one NOTICE row.
					if (noticeList != null && noticeList.size() > 0) {
						noticeList.removeAll(ignoredItems);
						RecommendVideoBean noticeBean = new RecommendVideoBean();
						noticeBean.setAdapterType("NOTICE");
						noticeBean.setObjType("NOTICE");
						noticeBean.setNotices(noticeList);
						if (bean.getInterestingList() != null) {
							// Inserted at index 0 so the notice row appears before every
							// recommended item.
							bean.getInterestingList().add(0, noticeBean);
						} else {
							List<RecommendVideoBean> interestingList = new ArrayList<>();
							interestingList.add(noticeBean);
							bean.setInterestingList(interestingList);
						}
					}
					final List<Object> list = new ArrayList<>();
					// The listener always receives a list holding exactly one HiRecommendBean.
					list.add(bean);
					loadDataListener.onLoadSuccess(list, requestId);
				} else {
					// Code 10 is sent, with no exception, when the response was not successful.
					loadDataListener.onLoadFailure(context.getResources().getString(
							R.string.volley_listener_parse_error),
							10, requestId, null);
				}
			} catch (Exception e) {
				// Any parse error ends here. It is printed and reported to the listener as a failure.
				e.printStackTrace();
				loadDataListener.onLoadFailure(context.getResources().getString(
						R.string.volley_listener_parse_error),
						10, requestId, e);
			}
		}
		
		@Override
		public void onError(Context context, int requestId, Exception exception,
				LoadDataListener loadDataListener) {
			// Transport errors are sent with the exception's message and code 12.
			loadDataListener.onLoadFailure(exception.getMessage(),
					12, requestId, exception);
		}
	};
}
