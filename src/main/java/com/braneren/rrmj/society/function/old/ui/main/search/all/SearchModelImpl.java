/*
 * Loads one page of all-category search results for a fixed keyword and reports it to a
 * DataCallback. loadPage POSTs the token, the keyword, the page and a page size of 10 to the
 * search endpoint, then parses the JSON into one AllSearchParcel. It posts that parcel's four
 * per-category counts on the default EventBus and passes a one-element list plus the isEnd flag to
 * the callback. Both listeners are given setCacheData with a key made of the endpoint URL and the
 * keyword, and requests are queued under one tag that cancelRequests uses.
 */
package com.braneren.rrmj.society.function.old.ui.main.search.all;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.bean.AllSearchParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.SearchCountEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchModelImpl implements CategoryLoader {
    private static final String TAG = SearchModelImpl.class.getSimpleName();
    private Context context;
    private String keyword;
    /**
     * Holds the most recently parsed result, which is overwritten on each success.
     */
    AllSearchParcel searchResult;
    /**
     * Every instance uses this same tag, so cancelRequests cancels by this shared value.
     */
    private String volleyTag = "TVDramaModelImpl_VOLLEY_TAG";


    SearchModelImpl(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public final void loadPage(Context context, String url, int page, final DataCallback callback) {
        VolleyResponseListener responseListener = new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String msg, JsonObject jsonObjectResult) {
                try {
                    if (isSuccess) {
                        // The whole response object becomes a single parcel that carries all four
                        // result lists and their counts.
                        searchResult = new Gson().fromJson(jsonObjectResult.getAsJsonObject(), new TypeToken<AllSearchParcel>() {
                        }.getType());
                        EventBus.getDefault().post(new SearchCountEvent(searchResult.getUperCount(), searchResult.getVideoCount(), searchResult.getMovieTvCount(), searchResult.getSubjectCount()));
                        List<AllSearchParcel> list = new ArrayList<>();
                        list.add(searchResult);
                        // When the server omits isEnd the page counts as the last one, so the
                        // fragment stops loading on scroll.
                        if (jsonObjectResult.has("isEnd")) {//记录是否为最后一页数据
                            callback.onPagedDataLoaded(list, jsonObjectResult.get("isEnd").getAsBoolean());
                        } else {
                            callback.onPagedDataLoaded(list, true);
                        }
                    } else {
                        callback.onLoadFailed("失败了");
                    }
                } catch (Exception e) {
                    ErrorReporter.reportError(e, jsonObjectResult.toString());
                    callback.onLoadFailed("失败了");
                }
            }
        }.setCacheData(page == 1, RrmjApiURLConstant.getAllSearchURL() + keyword, page);

        // The page number and the fixed page size of 10 are both sent as strings.
        Map<String, String> params = RrmjApiParams.getSearchParam(UserConfig.getInstance().token, keyword, String.valueOf(page), "10");

        // The error listener gets the response listener only for page 1, with the same cache key
        // the response listener uses.
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getAllSearchURL(), params, responseListener,
                new VolleyErrorListener(context, new Handler()) {
                    @Override
                    public void onErrorCallback(VolleyError volleyError) {
                        // Network errors go straight to onLoadFailed, and the base error handling
                        // is not called.
                        callback.onLoadFailed("失败了错误");
                    }
                }.setCacheData(page == 1 ? responseListener : null, RrmjApiURLConstant.getAllSearchURL() + keyword, page));

        CApplication.getInstance().addToRequestQueue(request, volleyTag);
    }

    @Override
    public final void cancelRequests() {
        CApplication.getInstance().cancelPendingRequests(volleyTag);
    }
}
