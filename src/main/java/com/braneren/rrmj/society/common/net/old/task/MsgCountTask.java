/*
 * Posts mParam to the message-count URL and reports the outcome through IVolleyCallBack. Success
 * passes the response data to onResponseSuccess, and the not-logged-in code clears the stored user
 * and opens the login screen. Other failures reach onResponseFail, and transport errors reach
 * onResponseError.
 */
package com.braneren.rrmj.society.common.net.old.task;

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

public class MsgCountTask implements IVolleyTask {
    private BaseActivity mActivity;
    private String tag;
    private Map<String, String> mParam;
    private Handler mHandler;
    private IVolleyCallBack mCallBack;
    private String mUrl = RrmjApiURLConstant.getActiveAddLikeURL();

    public MsgCountTask(BaseActivity activity, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> mParam) {
        mActivity = activity;
        this.tag = tag;
        mCallBack = callBack;
        this.mParam = mParam;
        mHandler = handler;
    }

    /**
     * Must be called before exceute, because the map is read when the request is built there.
     */
    public MsgCountTask setParam(Map<String, String> param) {
        this.mParam = param;
        return this;
    }

    public MsgCountTask setUrl(String mUrl) {
        this.mUrl = mUrl;
        return this;
    }

    @Override
    public void exceute() {

        VolleyResponseListener l = new VolleyResponseListener(mActivity) {

            @Override
            public void getResult(boolean result, String msg, JsonObject data) {
                if (result) {
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(data);
                    }
                } else {
                    // On this path the stored user is cleared and login is opened, and mCallBack
                    // is not called.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else {
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(msg);
                        }

                    }
                }
            }
        };

        // The base handler runs first with mHandler, then the callback receives the raw
        // VolleyError.
        VolleyErrorListener el = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };
        // The request targets RrmjApiURLConstant.getMsgCountURL() and is queued under the tag
        // given to the constructor.
        MyVolleyRequest req = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getMsgCountURL(), mParam, l, el);
        // Add a request to this RequestQueue.
        CApplication.getInstance().addToRequestQueue(req, tag);
    }
}
