/*
 * Posts a request to the add-favourite-info URL and turns the outcome into calls on an
 * IVolleyCallBack. The constructor only stores its arguments. exceute builds a response listener
 * and an error listener over those fields, wraps them with the parameter map in a POST
 * MyVolleyRequest, and adds it to the application's shared request queue under the tag. An error
 * code meaning the item is already a favourite is reported as success. A not-logged-in code clears
 * the stored user and opens login, and any other failure shows a toast and reports onResponseFail.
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

public class FavoriteInfoTask implements IVolleyTask {

    /**
     * Form fields sent with the POST, read only when exceute builds the request, so a setParam
     * call must come before exceute to affect it.
     */
    private Map<String, String> mParam;
    private Handler mHandler;

    private IVolleyCallBack mCallBack;
    private BaseActivity mActivity;
    private String tag;

    public FavoriteInfoTask(BaseActivity pActivity, Handler pHandler, String pTag, IVolleyCallBack pCallBack, Map<String, String> pParam) {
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
                    // This branch never calls the callback, so a caller waiting for
                    // onResponseSuccess or onResponseFail gets neither.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        // 用户没有登录
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE.getCode()) {
                        // 该用户资讯已收藏
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(object);
                        }
                    } else {
                        // Any other error code shows a short toast first, then forwards desc, the
                        // server's description, to onResponseFail.
                        ToastUtils.showShort(mActivity, "\u64cd\u4f5c\u5931\u8d25");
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
                // The base listener's own handling runs first, then the raw VolleyError goes to
                // onResponseError, a path separate from the server-error branches above.
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        // mParam becomes the POST fields for the add-favourite-info endpoint.
        MyVolleyRequest myRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserAddFavoInfoURL(), mParam, responseListener, errorListener);

        CApplication.getInstance().addToRequestQueue(myRequest, tag);
    }

    /**
     * Swaps the parameter map and returns this for chaining; a later exceute call builds its
     * request from the new map.
     */
    public FavoriteInfoTask setParam(Map<String, String> pParam) {
        this.mParam = pParam;
        return this;
    }

}
