/*
 * Sends a subscribe POST to a URL the caller chooses and reports the outcome to an
 * IVolleyCallBack, without a progress indicator or toasts. The constructor stores the context,
 * handler, tag and callback. The URL and parameters arrive only through setParam, so setParam must
 * be called before exceute(). The response listener treats the already-subscribed error code as
 * success and forwards the raw JsonObject. The not-logged-in code clears the stored user and opens
 * login.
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

import java.util.Map;

public class SubscribeUperTask implements IVolleyTask {

    /**
     * Held as a plain Context rather than BaseActivity, because this task never touches a progress
     * indicator.
     */
    private Context mActivity;
    private String tag;
    private String url;
    private IVolleyCallBack mCallBack;
    private Map<String, String> mParam;
    private Handler mHandler;

    public SubscribeUperTask(Context mActivity, Handler handler, String tag, IVolleyCallBack callBack) {
        this.mActivity = mActivity;
        this.tag = tag;
        this.mCallBack = callBack;
        this.mHandler = handler;
    }

    /**
     * Supplies both the endpoint and the form fields. If it is never called, both are still null
     * when exceute() builds the request.
     */
    public SubscribeUperTask setParam(String url, Map<String, String> param) {
        this.url = url;
        this.mParam = param;
        return this;
    }

    @Override
    public void exceute() {

        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {

            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                System.out.println("isSuccess = [" + isSuccess + "], codeMsg = [" + codeMsg + "], result = [" + result + "]");
                if (isSuccess) {
                    if (mCallBack != null) {
                        // The callback receives the raw JsonObject; no bean parsing is done here.
                        mCallBack.onResponseSuccess(result);
                    }
                } else {
                    // In the not-logged-in branch the callback gets neither success nor failure,
                    // so a caller waiting on it receives no answer.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE_ARTICLE.getCode()) {
                        // already subscribed counts as success
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(result);
                        }
                    } else {
                        if (mCallBack != null) {
                            // Any error code other than not-logged-in and already-subscribed ends
                            // here, with the server's message.
                            mCallBack.onResponseFail(codeMsg);
                        }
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

        // Uses the url most recently stored by setParam.
        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, url, mParam, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
