/*
 * Fetches movie details or comment lists with a POST through the shared Volley queue and turns the
 * JSON reply into one MovieDetailBean for a LoadDataListener. The type code picks the parsing:
 * 1024 reads videoDetailView and recommendations, and 1025 reads the hot and main comments.
 * Requests are tagged with the class name plus the creation time, and cancel() drops pending
 * requests by that tag. When no listener is given, a parsed reply or a parse failure also cancels
 * this loader's pending requests, but a network error does not.
 */
package com.braneren.rrmj.society.function.movie.detail;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * movie加载类
 */
public class MovieDetailLoader implements DataLoader {

    private static final String TAG = MovieDetailLoader.class.getSimpleName();

    /**
     * Creation time in milliseconds, fixed in the constructor. Appended to TAG, it forms the one
     * tag shared by load() and cancel().
     */
    private long createdAt;

    public MovieDetailLoader() {
        createdAt = System.currentTimeMillis();
    }

    @Override
    public final void load(final Context context, String url, Map<String, String> params, final int type, final LoadDataListener listener) {
        VolleyResponseListener responseListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean success, String retRsp, JsonObject json) {
                // Failure code 10 covers both an unsuccessful call and a null JSON body. Every
                // other case delivers one bean, possibly only partly filled.
                if (success && json != null) {
                    List<MovieDetailBean> list = new ArrayList<>();
                    MovieDetailBean serialBean = new MovieDetailBean();
                    // Types other than 1024 and 1025 fall through to an empty default bean that is
                    // still reported as success.
                    switch (type) {
                        // detail info
                        case 1024:
                            try {
                                // If videoDetailView is missing, the default bean is kept and the
                                // recommendation list is still set on it.
                                if (json.has("videoDetailView")) {
                                    Gson gson = new Gson();
                                    serialBean = gson.fromJson(json.get("videoDetailView").getAsJsonObject(), MovieDetailBean.class);
                                }
                                if (json.has("recommendVideoList")) {
                                    serialBean.setRecommendVideoList((List<RecommentViewParcel>) new Gson().fromJson(json.get("recommendVideoList")
                                            .getAsJsonArray(), new TypeToken<ArrayList<RecommentViewParcel>>() {
                                    }.getType()));
                                }
                            } catch (Exception e) {
                                // An exception here skips the rest of this case. For example, a
                                // recommendVideoList that is not an array leaves the bean with its
                                // detail fields and no recommendations.
                                ErrorReporter.reportErrorJson(e, json);
                            }
                            break;
                        // comment info
                        case 1025:
                            try {
                                // A JSON null hot list is left untouched. A value of the wrong
                                // shape throws into the catch below.
                                if (json.has("hotCommentList") && !json.get("hotCommentList").isJsonNull()) {
                                    serialBean.setHotCommentList((List<CommentParcel>) new Gson().fromJson(json.get("hotCommentList")
                                            .getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                                    }.getType()));
                                }
                            } catch (Exception e1) {
                                try {
                                    ErrorReporter.reportErrorJson(e1, json);
                                    // Falls back to an empty hot list after a parse failure.
                                    serialBean.setHotCommentList(new ArrayList<CommentParcel>());
                                } catch (Exception e2) {
                                    ErrorReporter.reportErrorJson(e2, json);
                                    // Leaves only the switch: main comments are skipped, yet the
                                    // bean is still added and delivered.
                                    break;
                                }
                            }
                            // The inner catch swaps an unparseable main list for an empty one. The
                            // outer catch only reports a failure of that fallback.
                            try {
                                try {
                                    if (json.has("mainCommentList") && !json.get("mainCommentList").isJsonNull()) {
                                        serialBean.setMainCommentList((List<CommentParcel>) new Gson().fromJson(json.get("mainCommentList")
                                                .getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                                        }.getType()));
                                    }
                                } catch (Exception e1) {
                                    ErrorReporter.reportErrorJson(e1, json);
                                    serialBean.setMainCommentList(new ArrayList<CommentParcel>());
                                }
                            } catch (Exception e2) {
                                ErrorReporter.reportErrorJson(e2, json);
                            }
                            break;
                    }
                    // The list delivered always holds this single bean.
                    list.add(serialBean);
                    if (listener != null) {
                        listener.onLoadSuccess(list, type);
                    } else {
                        // With no listener to receive the result, pending requests under this
                        // loader's tag are cancelled.
                        MovieDetailLoader.this.cancel();
                    }
                } else {
                    if (listener != null) {
                        // 10: data parse error
                        listener.onLoadFailure(context.getResources().getString(R.string.volley_listener_parse_error), 10, type, null);
                    } else {
                        // The same cleanup as above runs when parsing fails and no listener is
                        // set.
                        MovieDetailLoader.this.cancel();
                    }
                }
            }
        };
        // method 1: POST
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, params, responseListener,
                new VolleyErrorListener(context) {
                    @Override
                    public final void onErrorCallback(VolleyError error) {
                        // The base handler runs before code 12 is passed on. No cancel happens
                        // here when the listener is null.
                        super.onErrorCallback(error);
                        if (listener != null) {
                            // 12: network error
                            listener.onLoadFailure(error.getMessage(), 12, type, error);
                        }
                    }
                });
        // This must be the same tag cancel() uses, or cancelPendingRequests would not match these
        // requests.
        RRVolley.getInstance().addToRequestQueue(request, TAG + createdAt);
    }

    @Override
    public final void cancel() {
        // Called by the caller, and by the response listener itself when no listener is set.
        RRVolley.getInstance().cancelPendingRequests(TAG + createdAt);
    }
}
