/*
 * Posts a request to the add-favourite-report URL and maps the reply onto an IVolleyCallBack. The
 * constructor keeps the activity, handler, tag, callback and parameter map. exceute wraps a
 * response listener and an error listener, both reading those fields, into a POST MyVolleyRequest
 * and adds it to the application's shared queue under the tag. A real success shows a toast and
 * reports onResponseSuccess. The already-a-favourite code reports success without a toast, and
 * other failures show a failure toast and report onResponseFail.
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
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

public class FavoriteReportTask implements IVolleyTask {

    /**
     * POST fields, read when exceute constructs the request; set them beforehand through the
     * constructor or setParam.
     */
    private Map<String, String> mParam;
    private Handler mHandler;

    private IVolleyCallBack mCallBack;
    private BaseActivity mActivity;
    private String tag;

    public FavoriteReportTask(BaseActivity pActivity, Handler pHandler, String pTag, IVolleyCallBack pCallBack, Map<String, String> pParam) {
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
                // The toast is shown whether or not a callback was supplied; the callback then
                // gets the server's object.
                if (result) {
                    ToastUtils.showShort(mActivity, "\u6536\u85cf\u6210\u529f");
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(object);
                    }
                } else {
                    // Not-logged-in clears the stored user and opens login; the callback hears
                    // nothing in this case.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        // 用户没有登录
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE.getCode()) {
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(object);
                        }
                    } else {
                        // Other error codes show a short failure toast, then desc goes to
                        // onResponseFail.
                        ToastUtils.showShort(mActivity, "\u6536\u85cf\u5931\u8d25");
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
                // The base listener handles the transport error first; then the VolleyError
                // reaches onResponseError.
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        // POST to the add-favourite-report endpoint carrying mParam.
        MyVolleyRequest myRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserAddFavoReportURL(), mParam, responseListener, errorListener);

        CApplication.getInstance().addToRequestQueue(myRequest, tag);
    }

    /**
     * Replaces the map and returns this, so calls chain; only a later exceute uses it.
     */
    public FavoriteReportTask setParam(Map<String, String> pParam) {
        this.mParam = pParam;
        return this;
    }

}
