/*
 * Posts a form request through the shared Volley queue and turns the JSON reply for a video page
 * into one VideoDetailParcel, choosing which keys to read from the type code passed to load. Type
 * 1024 reads the video detail plus recommended, uploader-hot, category-top and silver-rank lists;
 * 1025 reads hot and main comments; 1026 reads only a silver-rank list. The same parcel class
 * carries every type, so the listener must look only at the fields its type fills. Success arrives
 * as a one-element list, and failures carry code 10 for a rejected or empty reply and 12 for a
 * network error; a null listener is tolerated throughout. cancel drops every pending request
 * queued under the class tag.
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
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.RewardUserParcel;
import com.braneren.rrmj.society.common.bean.UGCVideoDetailParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDetailLoader implements DataLoader {
    /**
     * Shared by every instance, so one cancel call drops all of this class's queued requests.
     */
    private final static String TAG = VideoDetailLoader.class.getSimpleName();

    @Override
    public final void load(final Context context, String pageUrl, Map<String,String> params, final int type, final LoadDataListener listener) {

        final VolleyResponseListener successListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean isSuccess, String message, JsonObject jsonDatas) {
                // Same as requiring success and a non-null body; otherwise code 10 with a null
                // error and no parsing.
                if (!(isSuccess && jsonDatas != null)) {
                    // The listener may be null here and in both later callbacks; the request still
                    // runs and its result is dropped.
                    if (listener != null) {
                        listener.onLoadFailure(context.getResources().getString(R.string.volley_listener_parse_error), 10, type, null);
                    }
                    return;
                }
                List list = new ArrayList();
                VideoDetailParcel videoDetailParcel = new VideoDetailParcel();
                // Any type other than 1024, 1025 or 1026 falls through to an empty parcel that is
                // still reported as success.
                switch (type) {
                    case 1024:
                        // Keys are read in order and an exception stops the rest, so a malformed
                        // recommendVideoList leaves videoDetailView set but the later three lists
                        // unset; the error is reported with the raw JSON and the listener still
                        // gets success.
                        try {
                            // Each missing key simply leaves its parcel field unset.
                            if (jsonDatas.has("videoDetailView")){
                                UGCVideoDetailParcel videoDetailView = new Gson().fromJson(jsonDatas.get("videoDetailView").getAsJsonObject(), new TypeToken<UGCVideoDetailParcel>() {}.getType());
                                videoDetailParcel.setVideoDetailView(videoDetailView);
                            }
                            if (jsonDatas.has("recommendVideoList")){
                                List<RecommentViewParcel> recommendVideoList = new Gson().fromJson(jsonDatas.get("recommendVideoList").getAsJsonArray(), new TypeToken<ArrayList<RecommentViewParcel>>() {}.getType());
                                videoDetailParcel.setRecommendVideoList(recommendVideoList);
                            }
                            if (jsonDatas.has("uperHotVideoList")){
                                List<RecommentViewParcel> uperHotVideoList = new Gson().fromJson(jsonDatas.get("uperHotVideoList").getAsJsonArray(), new TypeToken<ArrayList<RecommentViewParcel>>() {}.getType());
                                videoDetailParcel.setUperHotVideoList(uperHotVideoList);
                            }
                            if (jsonDatas.has("categoryTopVideoList")){
                                List<RecommentViewParcel> categoryTopVideoList = new Gson().fromJson(jsonDatas.get("categoryTopVideoList").getAsJsonArray(), new TypeToken<ArrayList<RecommentViewParcel>>() {}.getType());
                                videoDetailParcel.setCategoryTopVideoList(categoryTopVideoList);
                            }
                            // The silver rank list comes from "silverRankList" here but from
                            // "results" for type 1026, into the same field.
                            if (jsonDatas.has("silverRankList")){
                                List<RewardUserParcel> silverRankList = new Gson().fromJson(jsonDatas.get("silverRankList").getAsJsonArray(), new TypeToken<ArrayList<RewardUserParcel>>() {}.getType());
                                videoDetailParcel.setSilverRankList(silverRankList);
                            }
                        } catch (Exception e) {
                            ErrorReporter.reportErrorJson(e, jsonDatas);
                        }
                        break;
                    case 1025:
                        // Comment pages fill only the hot and main comment lists; the detail
                        // fields stay unset.
                        try {
                            if (jsonDatas.has("hotCommentList")){
                                List<CommentParcel> hotCommentList = new Gson().fromJson(jsonDatas.get("hotCommentList").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {}.getType());
                                videoDetailParcel.setHotCommentList(hotCommentList);
                            }
                            if (jsonDatas.has("mainCommentList")){
                                List<CommentParcel> mainCommentList = new Gson().fromJson(jsonDatas.get("mainCommentList").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {}.getType());
                                videoDetailParcel.setMainCommentList(mainCommentList);
                            }
                        } catch (Exception e) {
                            ErrorReporter.reportErrorJson(e, jsonDatas);
                        }
                        break;
                    case 1026:
                        // A reply without "results" yields an empty parcel reported as success.
                        try {
                            if (jsonDatas.has("results")){
                                List<RewardUserParcel> silverRankList = new Gson().fromJson(jsonDatas.get("results").getAsJsonArray(), new TypeToken<ArrayList<RewardUserParcel>>() {}.getType());
                                videoDetailParcel.setSilverRankList(silverRankList);
                            }
                        } catch (Exception e) {
                            ErrorReporter.reportErrorJson(e, jsonDatas);
                        }
                        break;
                }
                // Always one parcel per reply, even when nothing was parsed.
                list.add(videoDetailParcel);
                if (listener != null) {
                    listener.onLoadSuccess(list, type);
                }
            }
        };

        MyVolleyRequest stringRequest = new MyVolleyRequest(context, Request.Method.POST, pageUrl, params, successListener, new VolleyErrorListener(context) {
            @Override
            public final void onErrorCallback(VolleyError error) {
                // The base handler runs before the listener gets code 12 with the Volley message
                // and the error object.
                super.onErrorCallback(error);
                if (listener != null) {
                    listener.onLoadFailure(error.getMessage(), 12, type, error);
                }
            }
        });
        RRVolley.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    public final void cancel() {
        // Only requests still pending under this tag are dropped; a reply already being handled
        // may still reach the listener.
        RRVolley.getInstance().cancelPendingRequests(TAG);
    }
}
