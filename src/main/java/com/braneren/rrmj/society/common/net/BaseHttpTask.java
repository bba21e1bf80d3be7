/*
 * postAsync shows the listener's loading dialog when both the task and the listener allow it, then
 * queues a POST. A success rebuilds the envelope with code 0, so getCode of the parsed response is
 * 0 on this path. The response type is found by reflection on the generic superclass of the class
 * that extends BaseHttpTask directly.
 */
package com.braneren.rrmj.society.common.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.ContextHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Posts a form request on the shared Volley queue. A successful envelope is parsed into the task's
 * response type T (BaseResponse when the task names none) and handed to onTrueMsg; a failure code
 * or a network error goes to the listener's onLoadFailure.
 */
public abstract class BaseHttpTask<T extends BaseResponse> {

    /**
     * May be null; the failure paths check for it before calling.
     */
    private final DataLoader.LoadDataListener loadDataListener;
    /**
     * -1 means not set; any value from 0 up goes to the request's timeout constructor.
     */
    private int timeOut = -1;

    public BaseHttpTask(DataLoader.LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public DataLoader.LoadDataListener getLoadDataListener() {
        return loadDataListener;
    }

    /**
     * Milliseconds; when never set, MyVolleyRequest's default applies.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Whether the listener's loading dialog is shown while the request runs.
     */
    public boolean isEnableLoadingDialog() {
        // Always true here. The dialog also needs a listener that extends BaseLoadDataListener,
        // and that listener's isShowDialog has the last word.
        return true;
    }

    public abstract void onTrueMsg(Object response);

    public void postAsync(String url, Map<String, String> params) {
        postAsync(url, params, null);
    }

    public void postAsync(String url, Map<String, String> params, String tag) {
        // The context comes from ContextHolder, not from the listener or a screen.
        Context context = ContextHolder.getContext();
        if (isEnableLoadingDialog() && loadDataListener instanceof BaseLoadDataListener) {
            ((BaseLoadDataListener) loadDataListener).showLoadingDialog();
        }
        VolleyResponseListener responseListener = new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean success, String msg, JsonObject data) {
                // On success only onTrueMsg is called; the listener hears nothing, and its dialog
                // stays open, unless onTrueMsg passes the result on.
                if (success) {
                    // The envelope is rebuilt so that Gson can fill BaseResponse's code, msg and
                    // data fields from it.
                    JsonObject envelope = new JsonObject();
                    envelope.addProperty("code", 0);
                    envelope.addProperty("msg", msg);
                    envelope.add("data", data);
                    onTrueMsg(new Gson().fromJson(envelope, getResponseType()));
                } else if (loadDataListener != null) {
                    // A server failure reports the code from getErrCode, request code -1 and no
                    // exception.
                    loadDataListener.onLoadFailure(msg, getErrCode(), -1, null);
                }
            }
        };
        VolleyErrorListener errorListener = new VolleyErrorListener(context) {
            @Override
            public void onErrorCallback(VolleyError error) {
                if (loadDataListener != null) {
                    // Network errors use -1 both as the code and as the request code. Unlike
                    // BaseRequest, the superclass handling is not called here.
                    loadDataListener.onLoadFailure(error.getMessage(), -1, -1, error);
                }
            }
        };
        // A timeOut of 0 counts as set and goes to the timeout constructor.
        MyVolleyRequest request = timeOut < 0
                ? new MyVolleyRequest(context, Request.Method.POST, url, params, responseListener, errorListener)
                : new MyVolleyRequest(context, Request.Method.POST, url, params, responseListener, errorListener, timeOut);
        // tag is null when the two-argument postAsync was used.
        RRVolley.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * The type argument the task gives BaseHttpTask, e.g. UpInfoTask extends
     * BaseHttpTask&lt;UpInfoResponse&gt;.
     */
    private Type getResponseType() {
        Class<?> cls = getClass();
        // Walks up from the runtime class to the class that extends BaseHttpTask directly.
        // Example: for C extends B, where B extends BaseHttpTask<R>, cls stops at B.
        while (cls.getSuperclass() != BaseHttpTask.class) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // The argument written on that declaration, R in the example. A subclass that is
            // itself generic there hands Gson a type variable rather than a class.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        // Reached when that class extends the raw BaseHttpTask, so data is parsed with no declared
        // type.
        return BaseResponse.class;
    }
}
