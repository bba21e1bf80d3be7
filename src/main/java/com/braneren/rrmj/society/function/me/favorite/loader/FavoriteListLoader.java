/*
 * Loads a favorites list by posting the params to the given URL through Volley and parsing the
 * response's "results" array into a list whose element class depends on the type code. Parse
 * errors go to ErrorReporter and still count as a success with an empty list. A false result or
 * null data sends onLoadFailure with code 10, and a network error sends code 12 together with the
 * VolleyError. Every request is queued under the tag "CollectionModel", which is the tag cancel()
 * uses to drop pending requests.
 */
package com.braneren.rrmj.society.function.me.favorite.loader;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.MyFavoParcel;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FavoriteListLoader implements DataLoader {

    @Override
    public final void load(Context context, String url, Map<String, String> params, final int type, final LoadDataListener listener) {
        // The context parameter is not final, so this copy lets the anonymous listener read
        // resources in its failure branch.
        final Context context1 = context;
        VolleyResponseListener responseListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean result, String response, JsonObject data) {
                if (result && data != null) {
                    List<?> dataList;
                    // 1024 parses to MyFavoParcel, 1025 and 1026 to HotVideoParcel, and 1027 to
                    // SubjectParcel; for any other code neither listener callback is called.
                    switch (type) {
                        case 1024:
                            // If "results" is missing, get returns null and the
                            // NullPointerException is caught; if it is not an array, the
                            // IllegalStateException is caught. Either case gives an empty list.
                            try {
                                Gson gson = new Gson();
                                dataList = gson.fromJson(data.get("results").getAsJsonArray(), new TypeToken<ArrayList<MyFavoParcel>>() {
                                }.getType());
                            } catch (Exception e) {
                                ErrorReporter.reportError(e, data.toString());
                                dataList = new ArrayList<>();
                            }
                            // Reached after a parse failure as well, so an empty list can mean
                            // either no items or an unreadable payload.
                            listener.onLoadSuccess(dataList, type);
                            break;
                        case 1025:
                            try {
                                Gson gson = new Gson();
                                dataList = gson.fromJson(data.get("results").getAsJsonArray(), new TypeToken<ArrayList<HotVideoParcel>>() {
                                }.getType());
                            } catch (Exception e) {
                                ErrorReporter.reportError(e, data.toString());
                                dataList = new ArrayList<>();
                            }
                            listener.onLoadSuccess(dataList, type);
                            break;
                        case 1026:
                            try {
                                Gson gson = new Gson();
                                dataList = gson.fromJson(data.get("results").getAsJsonArray(), new TypeToken<ArrayList<HotVideoParcel>>() {
                                }.getType());
                            } catch (Exception e) {
                                ErrorReporter.reportError(e, data.toString());
                                dataList = new ArrayList<>();
                            }
                            listener.onLoadSuccess(dataList, type);
                            break;
                        case 1027:
                            try {
                                Gson gson = new Gson();
                                dataList = gson.fromJson(data.get("results").getAsJsonArray(), new TypeToken<ArrayList<SubjectParcel>>() {
                                }.getType());
                            } catch (Exception e) {
                                ErrorReporter.reportError(e, data.toString());
                                dataList = new ArrayList<>();
                            }
                            listener.onLoadSuccess(dataList, type);
                            break;
                    }
                } else {
                    // The message comes from a string resource and the error argument is null,
                    // unlike the network path below.
                    listener.onLoadFailure(context1.getResources().getString(R.string.volley_listener_parse_error), 10, type, null);
                }
            }
        };
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, params, responseListener, new VolleyErrorListener(context) {
            @Override
            public final void onErrorCallback(VolleyError error) {
                // The base error handling runs first; error.getMessage() may be null.
                super.onErrorCallback(error);
                listener.onLoadFailure(error.getMessage(), 12, type, error);
            }
        });
        RRVolley.getInstance().addToRequestQueue(request, "CollectionModel");
    }

    @Override
    public final void cancel() {
        // Drops every pending request queued under the same tag that load uses.
        RRVolley.getInstance().cancelPendingRequests("CollectionModel");
    }
}
