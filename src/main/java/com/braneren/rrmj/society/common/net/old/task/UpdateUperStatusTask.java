/*
 * Posts to the endpoint from getUpdateMySubscribeUperStatusURL and relays the raw response to an
 * IVolleyCallBack, without a progress indicator or toasts. setUrl can swap the URL, and setParam
 * can replace the constructor's parameters. Both must be called before exceute(), which builds the
 * request and queues it under the caller's tag. A not-logged-in error clears the stored user and
 * routes to login without calling back. Other server failures go to onResponseFail, and transport
 * errors go to onResponseError.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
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

import java.util.Map;

public class UpdateUperStatusTask implements IVolleyTask {
    private Context mActivity;
    private String tag;
    private IVolleyCallBack mCallBack;
    private Map<String, String> mParam;
    /**
     * Set from the URL constant when the object is created. setUrl overrides it for this instance
     * only.
     */
    private String mUrl = RrmjApiURLConstant.getUpdateMySubscribeUperStatusURL();
    private Handler mHandler;

   public UpdateUperStatusTask(Context mActivity, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> param) {
       this.mActivity = mActivity;
       this.tag = tag;
       this.mCallBack = callBack;
       this.mParam = param;
       this.mHandler = handler;
   }


    /**
     * Replaces the constructor's map. Only the map held when exceute() runs is posted.
     */
    public UpdateUperStatusTask setParam(Map<String, String> param) {
        mParam = param;
        return this;
    }

    /**
     * Returns this so setParam, setUrl and exceute() can be chained. The URL is read only when the
     * request is built.
     */
    public UpdateUperStatusTask setUrl(String url) {
        mUrl = url;
        return this;
    }

    @Override
    public void exceute() {


        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {

            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(result);
                    }
                } else {
                    // As in the subscribe task, the callback is not told about a not-logged-in
                    // failure; the login redirect replaces it.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else {
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(codeMsg);
                        }
                    }
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mActivity,mHandler) {
            @Override
            public void onErrorCallback(VolleyError volleyError) {
                // The base listener's handling runs first, and then the callback gets the raw
                // VolleyError.
                super.onErrorCallback(volleyError);
                if (mCallBack != null) {
                    mCallBack.onResponseError(volleyError);
                }
            }
        };

        // Whatever URL was current when exceute() ran is used, either the default or the one from
        // setUrl.
        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, mUrl, mParam, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
