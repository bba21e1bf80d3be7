/*
 * Posts a child reply under an article reply and reports the outcome to the caller. exceute shows
 * a progress dialog, builds a POST MyVolleyRequest to the article child-reply endpoint with the
 * stored parameter map, and queues it under tag in the application-wide request queue.
 * Server-level results arrive in the response listener, which hides the progress and then either
 * toasts success or branches on the error code. Transport failures go to the error listener. The
 * IVolleyCallBack is optional, and each notification is skipped when it is null.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

/**
 * 文章 回复子回复
 */
public class ActicleReplyChildTask implements IVolleyTask {
    private BaseActivity mActivity;
    private String tag;
    private IVolleyCallBack mCallBack;
    private Handler mHandler;

    /**
     * POST form fields for the reply. exceute reads them only when it builds the request, so
     * replacing them afterwards does not change a request already queued.
     */
    private Map<String, String> mParam;

    public ActicleReplyChildTask(BaseActivity activity, Handler handler, String tag, IVolleyCallBack iVolleyCallBack, Map<String, String> param) {
        this.mActivity = activity;
        this.tag = tag;
        this.mCallBack = iVolleyCallBack;
        this.mParam = param;
        this.mHandler = handler;
    }

    /**
     * Returns this so the setter can be chained before exceute.
     */
    public ActicleReplyChildTask setParam(Map<String, String> param) {
        mParam = param;
        return this;
    }

    @Override
    public void exceute() {
        if (mActivity != null) {
            mActivity.showProgress(true, "评论中...");
        }
        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean flag, String msg, JsonObject jsonObject) {
                // instanceof is false for null, so this also guards against a missing activity
                // before hiding the progress dialog shown in exceute.
                if (mActivity instanceof BaseActivity) {
                    mActivity.showProgress(false);
                }
                if (flag) {
                    ToastUtils.showShort(mActivity, "评论成功");
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(jsonObject);
                    }
                } else {
                    // A muted user gets a dialog with the server message instead of a toast, and
                    // the callback is not notified in that case.
                    if (getErrCode() == StatuErrorEnum.SHUTUP.getCode()) {// 用于被禁言
                        AlertDialogUtils.createShutupDialog(mActivity, msg);
                    } else {
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(msg);
                        }
                        ToastUtils.showShort(mActivity, msg.toString());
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

        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getArticleCreateChildReplyURL(), mParam, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
