/*
 * Fetches one topic comment together with its parent topic and hands the combined result to the
 * callback. exceute() shows a progress indicator, posts the parameters to the topic comment detail
 * endpoint and queues the request under the caller's tag. On success the response's comment and
 * topic objects are each parsed with Gson, and the topic is attached to the comment, so the
 * callback receives a single TopicCommentParcel. A server-reported failure passes only the message
 * to onResponseFail, with no login handling or toast.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.bean.TopicCommentParcel;
import com.braneren.rrmj.society.common.bean.TopicParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

public class TopicCommentDetailTask implements IVolleyTask {

    private BaseActivity mActivity;
    private String tag;
    private IVolleyCallBack mCallBack;
    private Map<String, String> mParam;
    private Handler mHandler;

    public TopicCommentDetailTask(BaseActivity mActivity, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> param) {
        this.mActivity = mActivity;
        this.tag = tag;
        this.mCallBack = callBack;
        this.mParam = param;
        this.mHandler = handler;
    }

    /**
     * Replaces the parameter map. It takes effect only if called before exceute(), and it returns
     * this so the call can be chained.
     */
    public TopicCommentDetailTask setParam(Map<String, String> param) {
        mParam = param;
        return this;
    }

    @Override
    public void exceute() {
        // This acts as a null check, because the field is already declared as BaseActivity.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgress(true, "获取评论详情...");
        }
        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {

            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // The indicator is hidden before the success/failure split, so both paths dismiss
                // it.
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).showProgress(false);
                }
                if (isSuccess) {
                    // Both lookups call get(...).getAsJsonObject(), so a successful response is
                    // expected to contain "comment" and "topic" as JSON objects. Each is parsed
                    // with its own Gson instance.
                    TopicCommentParcel commentParcel = new Gson().fromJson(result.get("comment").getAsJsonObject(),TopicCommentParcel.class);
                    TopicParcel topicParcel = new Gson().fromJson(result.get("topic").getAsJsonObject(),TopicParcel.class);
                    // The topic is attached only when parsing produced one. The comment parcel
                    // itself is used without a null test.
                    if(null!=topicParcel){
                        commentParcel.setTopicParcel(topicParcel);
                    }

                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(commentParcel);
                    }
                } else {
                    if (mCallBack != null) {
                        // Unlike the other tasks, this one gives the not-logged-in code no special
                        // treatment: every server failure is reported through onResponseFail.
                        mCallBack.onResponseFail(codeMsg);
                    }
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError volleyError) {
                super.onErrorCallback(volleyError);
                if (mCallBack != null) {
                    mCallBack.onResponseError(volleyError);
                }
            }
        };

        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getTopicCommentDetailURL(), mParam, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
