/*
 * Posts a form request through the shared Volley queue and turns the JSON reply into one
 * CommentDetailParcel for a DataLoader listener. load builds a success listener that parses the
 * sub-comment list and the main comment view, adds an error listener, and queues the request under
 * the class tag. cancel drops every pending request carrying that tag. Success always reaches the
 * listener as a one-element list, while failures carry code 10 for a rejected or empty reply and
 * 12 for a network error.
 */
package com.braneren.rrmj.society.function.video.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.video.bean.CommentDetailParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentDetailLoader implements DataLoader {
    /**
     * One tag for all instances, so cancel from any loader of this class drops every request any
     * of them queued.
     */
    private final static String TAG = CommentDetailLoader.class.getSimpleName();

    @Override
    public final void load(final Context context, String pageUrl, Map<String,String> params, final int type, final LoadDataListener listener) {

        final VolleyResponseListener successListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean isSuccess, String message, JsonObject jsonDatas) {
                // A failed or empty reply stops here with code 10 and a null error, and nothing is
                // parsed.
                if (!isSuccess || jsonDatas == null) {
                    listener.onLoadFailure(context.getResources().getString(R.string.volley_listener_parse_error), 10, type, null);
                    return;
                }
                List list = new ArrayList();
                CommentDetailParcel commentDetailParcel = new CommentDetailParcel();
                // Only type 1024 is parsed; any other type still reports success with an empty
                // parcel.
                switch (type) {
                    case 1024:
                        // A parse exception is reported with the raw JSON and swallowed, so the
                        // listener still gets success with whatever was set before it; for
                        // example, a bad commentView leaves subCommentList filled.
                        try {
                            // A missing key leaves the matching parcel field unset instead of
                            // failing.
                            if (jsonDatas.has("subCommentList")){
                                List<CommentParcel> subCommentList = new Gson().fromJson(jsonDatas.get("subCommentList").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {}.getType());
                                commentDetailParcel.setSubCommentList(subCommentList);
                            }
                            if (jsonDatas.has("commentView")){
                                CommentParcel commentView = new Gson().fromJson(jsonDatas.get("commentView").getAsJsonObject(), new TypeToken<CommentParcel>() {}.getType());
                                commentDetailParcel.setCommentView(commentView);
                            }
                        } catch (Exception e) {
                            ErrorReporter.reportErrorJson(e, jsonDatas);
                        }
                        break;
                }
                list.add(commentDetailParcel);
                listener.onLoadSuccess(list, type);
            }
        };

        MyVolleyRequest stringRequest = new MyVolleyRequest(context, Request.Method.POST, pageUrl, params, successListener, new VolleyErrorListener(context) {
            @Override
            public final void onErrorCallback(VolleyError error) {
                // The base handler runs first, then the listener gets code 12 with the Volley
                // message and the error itself.
                super.onErrorCallback(error);
                listener.onLoadFailure(error.getMessage(), 12, type, error);
            }
        });

        RRVolley.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    public final void cancel() {
        RRVolley.getInstance().cancelPendingRequests(TAG);
    }

}
