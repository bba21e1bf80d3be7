/*
 * Loads one page of RecDramaParcel items for the "more" screens. The mode (0, 1 or 2) picks the
 * endpoint and its parameters. Each load queues a POST through the application's Volley queue,
 * tagged with the class prefix plus mode. The response listener parses "results" into a list and
 * reports the end flag to the caller's DataCallback. The first page is also wired into the cache
 * listener, and cancelRequests drops every pending request carrying the same tag.
 */
package com.braneren.rrmj.society.function.category.more.model;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AmericanDramaHotMoreModel implements CategoryLoader, StorageConstants {

    /**
     * Chooses the endpoint in loadPage and forms part of the request tag, so models with different
     * modes cancel independently.
     */
    int mode;
    private String cacheKeyPrefix = "AmericanDramaHotMoreModel";
    private String area;
    private String sortType;
    private int categoryId;

    public AmericanDramaHotMoreModel(String area, String sortType, int mode, int categoryId) {
        super();
        this.area = area;
        this.sortType = sortType;
        this.mode = mode;
        this.categoryId = categoryId;
    }

    @Override
    public final void loadPage(final Context context, String cacheKey, int pageIndex, final CategoryLoader.DataCallback dataCallback) {
        // Success parses "results" into the list and passes "isEnd", treating its absence as the
        // last page. The setCacheData call enables caching only when pageIndex is 1.
        final VolleyResponseListener cacheListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean isSuccess, String errorMessage, JsonObject data) {
                try {
                    if (isSuccess) {
                        List<RecDramaParcel> list = new Gson().fromJson(data.get("results").getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
                        }.getType());
                        if (data.has("isEnd"))
                            dataCallback.onPagedDataLoaded(list, data.get("isEnd").getAsBoolean());
                        else
                            dataCallback.onPagedDataLoaded(list, true);
                    } else {
                        new Exception(errorMessage);
                        dataCallback.onLoadFailed("失败了");
                    }
                } catch (Exception e) {
                    // A missing "results" key, a non-array value or a bad "isEnd" lands here, is
                    // reported with the mode and raw data, and ends as onLoadFailed.
                    ErrorReporter.reportError(e, "pos=" + mode + "-" + data);
                    new Exception(context.getString(R.string.error));
                    dataCallback.onLoadFailed("失败了");
                }
            }
        }.setCacheData(pageIndex == 1, cacheKey, pageIndex);

        // For a mode outside 0..2, URL stays empty and params stays null when the request is
        // built.
        String URL = "";
        Map<String, String> params = null;

        switch (mode) {
            case 0:
                 URL = RrmjApiURLConstant.getSeasonEditorURL();
                 // Modes 0 and 1 request 12 items per page. Mode 2 requests 10 uploads by the
                 // current user id, sorted by updateTime.
                 params = RrmjApiParams.getQueryAreaParam(UserConfig.getInstance().token, area, sortType, String.valueOf(pageIndex), "12");
                break;
            case 1:
                 URL = RrmjApiURLConstant.getSeasonMydramaURL();
                 params = RrmjApiParams.getMyDramaParam(UserConfig.getInstance().token, String.valueOf(pageIndex), "12");
                 break;
            case 2:
                 URL = RrmjApiURLConstant.getUperVideoListURL();
                 params = RrmjApiParams.getUperVideoListParam(""+UserConfig.getInstance().id, "updateTime", String.valueOf(pageIndex), "10");
                 break;
        }

        // The no-argument Handler binds to the calling thread's Looper, so loadPage must run on a
        // thread that has one, such as the main thread.
        Handler mainHandler = new Handler();
        // Network errors report onLoadFailed. Only page 1 gives the error listener the cache
        // listener, so a later page has no cached fallback.
        VolleyErrorListener errorListener = new VolleyErrorListener(context, mainHandler) {
            @Override
            public final void onErrorCallback(VolleyError error) {
                dataCallback.onLoadFailed("失败了错误");
            }
        }.setCacheData((pageIndex == 1 ? cacheListener : null), cacheKey, pageIndex);

        // 1 = POST
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, URL, params, cacheListener, errorListener);
        // The tag cacheKeyPrefix + mode is what cancelRequests matches, e.g.
        // "AmericanDramaHotMoreModel1" for mode 1.
        CApplication.getInstance().addToRequestQueue(request, cacheKeyPrefix + mode);
    }

    @Override
    public final void cancelRequests() {
        // Only requests queued with this model's mode tag are cancelled, and requests from other
        // modes keep running.
        CApplication.getInstance().cancelPendingRequests(cacheKeyPrefix + mode);
    }
}
