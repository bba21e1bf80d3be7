/*
 * Removes a favourited subject by POSTing caller-supplied parameters to the URL from
 * getUserdelFavoSubjectURL and hands the JSON result back through an IVolleyCallBack. exceute
 * builds a response listener and an error listener, wraps them with the parameters in a
 * MyVolleyRequest, and queues it on the application-wide request queue under requestTag. A
 * response with data, or the error code StatuErrorEnum names as an already-favourited article,
 * reaches callback.onResponseSuccess. A not-logged-in code clears the user config and opens the
 * login screen. Any other error code produces no callback.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

/**
 * 取消收藏
 * 
 */
public final class DeleteFavoriteTask implements IVolleyTask {

    /**
     * Passed to both listeners and the request, and used as the context for the login redirect.
     */
    private BaseActivity activity;
    private String requestTag;
    /**
     * May be null; every success branch checks it before calling.
     */
    private IVolleyCallBack callback;
    private Map<String, String> params;

    /**
     * Used only to build the VolleyErrorListener.
     */
    private Handler handler;

    public DeleteFavoriteTask(BaseActivity activity, String requestTag,
                              IVolleyCallBack callback, Map<String, String> map, Handler mHandler) {
        this.activity = activity;
        this.requestTag = requestTag;
        this.callback = callback;
        // The map is kept by reference and read only when exceute builds the request, so any
        // entries the caller changes before that call are the ones sent.
        this.params = map;
        this.handler = mHandler;
    }

    @Override
    public void exceute() {
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(activity) {// 填写需要处理的业务
            @Override
            public void getResult(boolean isJsonHasData, String msg, JsonObject response) {// 返回结果
                // The callback receives the whole response object, not a field taken from it.
                if (isJsonHasData) {
                    if (callback != null) {
                        callback.onResponseSuccess(response);
                    }
                } else if (this.getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                    // The stored user state is cleared before the login screen opens, and the
                    // callback is not notified on this path.
                    UserConfig.getInstance().clear();
                    ActivityUtils.goLoginActivityAndToast(activity);
                } else if (this.getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE_ARTICLE
                        .getCode()) {// 已经收藏
                    // The already-favourited error code is treated as success, and the same
                    // response object is passed to the callback.
                    if (callback != null) {
                        callback.onResponseSuccess(response);
                    }
                }
            }
        };
        VolleyErrorListener volleyErrorListener = new VolleyErrorListener(activity, handler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Only the base handling runs here, so the callback hears nothing about network
                // failures.
                super.onErrorCallback(error);

            }
        };
        MyVolleyRequest volleyRequest = new MyVolleyRequest(activity,
                Request.Method.POST, RrmjApiURLConstant.getUserdelFavoSubjectURL(), params,
                volleyResponseListener, volleyErrorListener);
        // Queuing under requestTag groups this request with others that use the same tag on the
        // shared queue.
        CApplication.getInstance().addToRequestQueue(volleyRequest, requestTag);
    }
}
