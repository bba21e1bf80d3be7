/*
 * Deletes a post or reply by POSTing to a caller-supplied URL and reports the result. The
 * constructor sets neither the URL nor the parameters, so configure them with setUrl and setParam
 * before exceute. exceute reads both fields when it builds the request and queues it under tag.
 * Success and failure each toast a fixed message, and the optional callback receives the JSON, the
 * server message or the Volley error.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

/**
 * 通过url删除帖子或回复
 */
public class DelPostOrReplyTask implements IVolleyTask {
    private BaseActivity mActivity;
    /**
     * Starts empty; setUrl replaces it with the endpoint that exceute posts to.
     */
    private String mUrl = "";
    private String tag;
    private IVolleyCallBack mCallBack;
    private Handler mHandler;
    /**
     * Left unset by the constructor; only setParam assigns the POST fields.
     */
    private Map<String, String> mParam;

    public DelPostOrReplyTask(BaseActivity activity, Handler handler, String tag, IVolleyCallBack iVolleyCallBack) {
        this.mActivity = activity;
        this.tag = tag;
        this.mCallBack = iVolleyCallBack;
        this.mHandler = handler;
    }

    public DelPostOrReplyTask setParam(Map<String, String> param) {
        this.mParam = param;
        return this;
    }

    /**
     * Returns this, so setUrl and setParam can be chained ahead of exceute.
     */
    public DelPostOrReplyTask setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    @Override
    public void exceute() {
        // No progress dialog is shown for deletion, so the listeners only toast and forward to the
        // callback.
        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean flag, String msg, JsonObject jsonObject) {
                if (flag) {
                    ToastUtils.showShort(mActivity, "删除成功");
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(jsonObject);
                    }
                } else {
                    ToastUtils.showShort(mActivity, "删除失败");
                    if (mCallBack != null) {
                        mCallBack.onResponseFail(msg);
                    }
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError arg0) {
                super.onErrorCallback(arg0);
                if (mCallBack != null) {
                    mCallBack.onResponseError(arg0);
                }
                // Runs after the base handling and the callback, so the failure toast appears on
                // transport errors too.
                ToastUtils.showShort(mActivity, "删除失败");
            }
        };

        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, mUrl, mParam, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
