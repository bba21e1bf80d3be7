/*
 * Posts a request to the cancel-focus-on-user URL and turns the reply into calls on an
 * IVolleyCallBack. The constructor stores the activity, handler, tag, callback and parameter map.
 * exceute builds a response listener and an error listener over those fields, wraps them with the
 * map in a POST MyVolleyRequest, and adds it to the application's shared queue under the tag. No
 * toasts are shown. A not-logged-in code clears the stored user and opens login without a
 * callback. The USER_ADDED_FAVORITE_ARTICLE code is reported as success, and any other failure
 * goes to onResponseFail.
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

public class FocusCancelSomeoneTask implements IVolleyTask {

    /**
     * POST fields, read when exceute builds the request, so setParam must come first.
     */
    private Map<String, String> mParam;
    private Handler mHandler;

    private IVolleyCallBack mCallBack;
    private BaseActivity mActivity;
    private String tag;

    public FocusCancelSomeoneTask(BaseActivity pActivity, Handler pHandler, String pTag, IVolleyCallBack pCallBack, Map<String, String> pParam) {
        this.mActivity = pActivity;
        this.tag = pTag;
        this.mCallBack = pCallBack;
        this.mParam = pParam;
        this.mHandler = pHandler;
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
                    // Not logged in: the stored user is cleared and login opened, and neither
                    // callback method is called.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        // 用户没有登录
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE_ARTICLE.getCode()) {
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(object);
                        }
                    } else {
                        // Every other code forwards desc to onResponseFail.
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
                // Base handling runs first, then the VolleyError is passed to onResponseError.
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        // POST to the cancel-focus-user endpoint with mParam as the body fields.
        MyVolleyRequest myRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserDelFocusUserURL(), mParam, responseListener, errorListener);

        CApplication.getInstance().addToRequestQueue(myRequest, tag);
    }

    /**
     * Replaces the map and returns this for chaining; only a later exceute sees it.
     */
    public FocusCancelSomeoneTask setParam(Map<String, String> pParam) {
        this.mParam = pParam;
        return this;
    }

}
