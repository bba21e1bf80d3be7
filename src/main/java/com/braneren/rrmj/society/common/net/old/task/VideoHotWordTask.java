/*
 * Fetches a list of hot words with one POST request and hands it to an IVolleyCallBack. exceute
 * builds a response listener, an error listener and a MyVolleyRequest with no parameters, then
 * queues the request under the caller's tag through CApplication. On success, the "wordList" array
 * becomes a List<String> and is passed to onResponseSuccess. A network error reaches
 * onResponseError after the error listener's own handling. A response not marked successful
 * reaches neither callback.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoHotWordTask implements IVolleyTask {

    private BaseActivity mActivity;

    private String tag;

    private IVolleyCallBack mCallBack;

    private Handler mHandler;

    public VideoHotWordTask(BaseActivity activity, Handler handler, String reqTag, IVolleyCallBack callBack) {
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
                    // The array is read with no presence check, so a successful body must carry
                    // "wordList" as a JSON array.
                    JsonArray jsonArray = jso.get("wordList").getAsJsonArray();

                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the ArrayList<String> type at runtime
                    // so Gson can build a typed list; for example, ["a","b"] becomes a two-item
                    // list.
                    List<String> list = gson.fromJson(jsonArray, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(list);
                    }
                }
            }
        };

        // The handler goes to VolleyErrorListener, which posts message 221 to it before
        // onErrorCallback runs.
        VolleyErrorListener volleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        MyVolleyRequest request = new MyVolleyRequest(
                mActivity, Request.Method.POST, RrmjApiURLConstant.getVideoHotWordURL(), null,
                volleyResponseListener, volleyErrorListener
        );

        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
