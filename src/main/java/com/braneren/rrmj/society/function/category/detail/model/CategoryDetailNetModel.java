/*
 * Implements DataLoader by POSTing the params to url with Volley and parsing the
 * videoDetailViewList array of the JSON result with Gson into CategoryIndexListParcel items. The
 * outcome goes to the listener as onLoadSuccess or onLoadFailure. Every request is tagged with the
 * class's simple name, so cancel drops all pending requests from this loader.
 */
package com.braneren.rrmj.society.function.category.detail.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分类详情
 */
public class CategoryDetailNetModel implements DataLoader {
    private static final String TAG = CategoryDetailNetModel.class.getSimpleName();

    @Override
    public final void load(final Context context, String url, Map<String, String> params, final int requestId, final DataLoader.LoadDataListener listener) {
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String message, JsonObject jResult) {
                if (isSuccess && jResult != null) {
                    List<CategoryIndexListParcel> mData = new ArrayList<>();
                    // A successful result without the list key still reports success, with an
                    // empty list; the activity then shows its empty state or finishes the footer.
                    if (jResult.has("videoDetailViewList")) {
                        mData = new Gson().fromJson(jResult.get("videoDetailViewList").getAsJsonArray(), new TypeToken<ArrayList<CategoryIndexListParcel>>() {
                        }.getType());
                        listener.onLoadSuccess(mData, requestId);
                    } else {
                        listener.onLoadSuccess(mData, requestId);
                    }
                } else {
                    String noDataHint = context.getResources().getString(R.string.volley_listener_parse_error);
                    // Code 10 marks an unsuccessful or null result and passes no exception; the
                    // Volley error path below uses code 12 and passes the error.
                    listener.onLoadFailure(noDataHint, 10, requestId, null);
                }
            }
        }, new VolleyErrorListener(context) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The base error handling runs first, then the failure is forwarded with the
                // Volley error attached.
                super.onErrorCallback(error);
                listener.onLoadFailure(error.getMessage(), 12, requestId, error);
            }
        });

        // The tag used here is the one cancel matches on.
        RRVolley.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public final void cancel() {
        RRVolley.getInstance().cancelPendingRequests(TAG);
    }

}
