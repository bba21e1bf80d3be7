/*
 * Posts to a caller-supplied URL with caller-supplied parameters and returns the response's
 * results array to an optional IVolleyCallBack as a list of RecommentViewParcel. A failure
 * response is reported as success with an empty list, so callers see "no items" rather than an
 * error. Only transport errors reach onResponseError, after the base listener's handling. Both
 * setURL and setParam must be called before exceute, which reads the two fields when it builds the
 * request.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetRecommentListTask implements StorageConstants, IVolleyTask {

    /**
     * Default queue tag, replaced only by the four-argument constructor.
     */
    private String tag = "get_recomment_list_task";

    private Context mContext;

    private Map<String, String> mParam;

    /**
     * Null until setURL is called; exceute passes it to the request as it is.
     */
    private String url;

    private IVolleyCallBack mCallBack;

    private Handler mHandler;

    /**
     * Leaves callback and handler null, so responses are parsed but nobody is notified, and the
     * error listener gets a null handler.
     */
    public GetRecommentListTask(Context context) {
        mContext = context;
    }

    public GetRecommentListTask(Context context, Handler handler, IVolleyCallBack callBack) {
        mContext = context;
        this.mCallBack = callBack;
        this.mHandler = handler;
    }

    public GetRecommentListTask(BaseActivity context, Handler handler, IVolleyCallBack callBack) {
        mContext = context;
        this.mCallBack = callBack;
        this.mHandler = handler;
    }

    /**
     * The only constructor that overrides the default tag.
     */
    public GetRecommentListTask(BaseActivity context, Handler handler, String tag, IVolleyCallBack callBack) {
        mContext = context;
        this.tag = tag;
        this.mCallBack = callBack;
        this.mHandler = handler;
    }

    /**
     * Chainable; returns this so it can be followed by setURL and exceute.
     */
    public GetRecommentListTask setParam(Map<String, String> param) {
        mParam = param;
        return GetRecommentListTask.this;
    }

    /**
     * Chainable, like setParam.
     */
    public GetRecommentListTask setURL(String url) {
        this.url = url;
        return GetRecommentListTask.this;
    }

    @Override
    public void exceute() {

        VolleyResponseListener responseListener = new VolleyResponseListener(mContext.getApplicationContext()) {
            @Override
            public void getResult(boolean success, String msg, JsonObject results) {
                if (success) {
                    // Expects a results array in the success body, which Gson maps one item per
                    // RecommentViewParcel.
                    JsonArray videoArray = results.get("results").getAsJsonArray();
                    List<RecommentViewParcel> videoList = new Gson().fromJson(videoArray,
                            new TypeToken<ArrayList<RecommentViewParcel>>() {
                            }.getType());
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(videoList);
                    }
                } else {
                    // Any server-reported failure becomes an empty success list, and msg is
                    // dropped.
                    if (mCallBack != null)
                        mCallBack.onResponseSuccess(new ArrayList<RecommentViewParcel>());
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mContext.getApplicationContext(), mHandler) {

            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        // method 1 = POST
        MyVolleyRequest request = new MyVolleyRequest(mContext.getApplicationContext(), Request.Method.POST, url,
                mParam, responseListener, errorListener);
        // The request goes out with whatever url and mParam hold at this moment.
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
