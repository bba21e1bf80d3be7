/*
 * Removes an article from the user's favorites by POSTing the stored parameters to the
 * delete-favorite endpoint, queued under tag. The response listener sorts the outcome by error
 * code. Success and the "not favorited" code both count as success for the callback. A
 * not-logged-in code clears the stored user and sends the user to login, and any other failure
 * toasts and reports the message. Volley errors go through the base error listener and then to the
 * optional callback.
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

public class FavoriteArticleDelTask implements IVolleyTask {
    private BaseActivity mActivity;
    private String tag;
    private IVolleyCallBack mCallBack;
    private Handler mHandler;

    /**
     * Request fields for the delete call; set by the constructor and replaceable through setParam
     * until exceute reads them.
     */
    private Map<String, String> mParam;

    public FavoriteArticleDelTask(BaseActivity activity, Handler handler, String tag, IVolleyCallBack iVolleyCallBack, Map<String, String> param) {
        this.mActivity = activity;
        this.tag = tag;
        this.mCallBack = iVolleyCallBack;
        this.mParam = param;
        this.mHandler = handler;
    }

    public FavoriteArticleDelTask setParam(Map<String, String> param) {
        this.mParam = param;
        return this;
    }

    @Override
    public void exceute() {
        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean flag, String msg, JsonObject jsonObject) {
                // Only this branch toasts a success message; the not-favorited branch below
                // reports success silently.
                if (flag) {
                    ToastUtils.showShort(mActivity, "成功取消收藏");
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(jsonObject);
                    }
                } else if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                    // ＝＝未登录
                    UserConfig.getInstance().clear();
                    // The user data is cleared just before this, so the login screen starts from a
                    // signed-out state; the callback is not notified on this path.
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                } else if (getErrCode() == StatuErrorEnum.USER_NO_FAVORITE.getCode()) {
                    // ＝＝未收藏
                    if (mCallBack != null) {
                        // Removing an item that is not in favorites leaves the same end state as a
                        // delete, so the caller receives it as a success with the server's JSON.
                        mCallBack.onResponseSuccess(jsonObject);
                    }
                } else {
                    ToastUtils.showShort(mActivity, "操作失败");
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
            }
        };


        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserDelFavoriteArticleURL(), mParam, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
