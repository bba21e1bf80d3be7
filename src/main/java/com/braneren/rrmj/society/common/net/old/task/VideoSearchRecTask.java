/*
 * Requests a ranked video list for a fixed range and hands the parsed items to an IVolleyCallBack.
 * exceute sends a POST with the single form parameter range=T-7 to the top-list URL and queues it
 * under the caller's tag. If a successful response holds "results" as a JSON array, that array
 * becomes a list of MySubscribeListParcel for onResponseSuccess. A successful response without
 * such an array sends its result code to onResponseFail. Network errors reach onResponseError
 * after the error listener's own handling, and unsuccessful responses get no callback.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.MySubscribeListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoSearchRecTask implements IVolleyTask {

    private BaseActivity mActivity;

    private String tag;

    private IVolleyCallBack mCallBack;

    private Handler mHandler;

    public VideoSearchRecTask(BaseActivity activity, Handler handler, String reqTag, IVolleyCallBack callBack) {
        mActivity = activity;
        this.tag = reqTag;
        this.mCallBack = callBack;
        this.mHandler = handler;
    }

    @Override
    public void exceute() {

        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean isSuccess, String resultCode, JsonObject jso) {

                if (isSuccess) {
                    // Parsing happens only when "results" is present and is a JSON array. In every
                    // other case the result code goes to onResponseFail.
                    if (jso.has("results") && !jso.get("results").isJsonNull() && jso.get("results").isJsonArray()) {
                        JsonArray jsonArray = jso.get("results").getAsJsonArray();

                        Gson gson = new Gson();
                        // The TypeToken carries the element type, so Gson maps each object in the
                        // array onto a MySubscribeListParcel by field name.
                        List<MySubscribeListParcel> list = gson.fromJson(jsonArray, new TypeToken<ArrayList<MySubscribeListParcel>>() {
                        }.getType());
                        mCallBack.onResponseSuccess(list);
                    } else {
                        mCallBack.onResponseFail(resultCode);
                    }
                }
            }
        };

        // The handler is passed to VolleyErrorListener, which sends message code 221 to it before
        // this override runs.
        VolleyErrorListener volleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        Map<String, String> map = new HashMap<>();
        // T-7 is the value the inline comment labels as this week; MyVolleyRequest returns this
        // map from getParams, and Volley encodes it as the POST form body.
        map.put("range", "T-7");//本周

        MyVolleyRequest request = new MyVolleyRequest(
                mActivity, Request.Method.POST, RrmjApiURLConstant.getVideoTopList(), map,
                volleyResponseListener, volleyErrorListener
        );

        // Queuing under the caller's tag lets the request be cancelled later together with others
        // that share that tag.
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
