/*
 * Sends a POST request that adds a follow, using the parameter map the caller supplies, and
 * reports the result through the optional IVolleyCallBack. A successful response and the server's
 * "already added" error code are both passed to onResponseSuccess. A not-logged-in code clears the
 * stored user and opens the login screen without calling back. Any other failure code goes to
 * onResponseFail. Transport errors go to onResponseError after the base listener's own handling.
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

/**
 * 加关注任务
 */
public class FocusSomeoneTask implements IVolleyTask {

    /**
     * Sent as the POST body; read only when exceute builds the request.
     */
    private Map<String, String> mParam;
    private String tag;
    private IVolleyCallBack mCallBack;
    private BaseActivity mActivity;
    private Handler mHandler;

    public FocusSomeoneTask(BaseActivity activity, Handler handler, String tag,
                            IVolleyCallBack callBack, Map<String, String> param) {
        this.mActivity = activity;
        this.tag = tag;
        this.mCallBack = callBack;
        this.mParam = param;
        this.mHandler = handler;
    }

    /**
     * Replaces the parameters and returns this task so calls can be chained, e.g. new
     * FocusSomeoneTask(...).setParam(p).exceute(). It must come before exceute to take effect.
     */
    public FocusSomeoneTask setParam(Map<String, String> param) {
        mParam = param;
        return FocusSomeoneTask.this;
    }

    @Override
    public void exceute() {

        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean success, String msg, JsonObject results) {
                if (success) {
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(results);
                    }

                } else {
                    // The session is gone, so the cached user is cleared before going to login.
                    // The callback is not told in this case.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE_ARTICLE.getCode()) {
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(results);
                        }
                    } else {
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(msg);
                        }
                    }


                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Runs the base listener's error handling first, then forwards the raw VolleyError
                // to the caller.
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        // method 1 = POST
        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST,
                RrmjApiURLConstant.getUserAddFocusUserURL(), mParam, responseListener, errorListener);
        // The caller-given tag is passed to the app-wide request queue along with the request.
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
