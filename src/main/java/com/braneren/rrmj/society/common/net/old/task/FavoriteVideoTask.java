/*
 * Posts to a caller-supplied URL and maps the reply onto an IVolleyCallBack without showing
 * toasts. One constructor takes an activity and handler. The other uses the application context
 * and leaves the handler null. The URL comes only from setUrl, so the order is construct, setUrl,
 * then exceute. exceute builds a response listener and an error listener over the stored fields,
 * wraps them with the map in a POST MyVolleyRequest, and adds it to the shared queue under the
 * tag. The already-a-favourite code counts as success, and not-logged-in clears the stored user
 * and opens login without a callback.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

public class FavoriteVideoTask implements IVolleyTask {

    private Map<String, String> mParam;
    private Handler mHandler;

    private IVolleyCallBack mCallBack;
    /**
     * Typed as Context so both the activity constructor and the application-context constructor
     * can fill it.
     */
    private Context mActivity;
    private String tag;
    /**
     * POST endpoint with no default; only setUrl assigns it.
     */
    private String url;

    public FavoriteVideoTask(BaseActivity pActivity, Handler pHandler, String pTag, IVolleyCallBack pCallBack, Map<String, String> pParam) {
        this.mActivity = pActivity;
        this.tag = pTag;
        this.mCallBack = pCallBack;
        this.mParam = pParam;
        this.mHandler = pHandler;
    }

    /**
     * Uses the application context; mHandler is left null and passed as such to the error
     * listener.
     */
    public FavoriteVideoTask(String pTag, IVolleyCallBack pCallBack, Map<String, String> pParam) {
        this.mActivity = CApplication.getInstance().getApplicationContext();
        this.tag = pTag;
        this.mCallBack = pCallBack;
        this.mParam = pParam;
    }

    @Override
    public void exceute() {
        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean result, String desc, JsonObject object) {
                if (result) {
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(object);
                    }
                } else {
                    // Not logged in: stored user cleared and login opened; no callback method
                    // runs.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        // 用户没有登录
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE.getCode()) {
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(object);
                        }
                    } else {
                        // Remaining codes pass desc to onResponseFail with no toast.
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(desc);
                        }
                    }
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Base handling first, then the VolleyError goes to onResponseError.
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        // Reads url and mParam now; both must be in place before exceute is called.
        MyVolleyRequest myRequest = new MyVolleyRequest(mActivity, Request.Method.POST, url, mParam, responseListener, errorListener);

        CApplication.getInstance().addToRequestQueue(myRequest, tag);
    }

    /**
     * Sets the endpoint and returns this for chaining.
     */
    public FavoriteVideoTask setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Replaces the POST fields and returns this; only a later exceute uses them.
     */
    public FavoriteVideoTask setParam(Map<String, String> pParam) {
        this.mParam = pParam;
        return this;
    }

}
