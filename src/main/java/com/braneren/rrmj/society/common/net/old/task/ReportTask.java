/*
 * Posts a report with mParam to mUrl, which defaults to the accuse-create URL, shows a short toast
 * for the outcome and forwards it through IVolleyCallBack. Success and two failure codes, already
 * reported and reporting oneself, each show their own toast and then end in onResponseSuccess, so
 * callers can treat them alike. The not-logged-in code clears the stored user and opens login,
 * with no toast from here and no callback. Any other failure shows a toast and calls
 * onResponseFail, and transport errors go to the base error handler and then onResponseError.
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

public class ReportTask implements IVolleyTask {
    private BaseActivity mActivity;
    private String tag;
    private Map<String, String> mParam;
    private Handler mHandler;
    private IVolleyCallBack mCallBack;
    private String mUrl = RrmjApiURLConstant.getAccuseCreate();

    public ReportTask(BaseActivity activity, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> mParam) {
        mActivity = activity;
        this.tag = tag;
        mCallBack = callBack;
        this.mParam = mParam;
        mHandler = handler;
    }

    /**
     * Chainable; it must be called before exceute, which reads mParam when building the request.
     */
    public ReportTask setParam(Map<String, String> param) {
        this.mParam = param;
        return this;
    }

    /**
     * Chainable; like setParam, it only matters before exceute, since mUrl is read there.
     */
    public ReportTask setUrl(String mUrl) {
        this.mUrl = mUrl;
        return this;
    }

    @Override
    public void exceute() {

        VolleyResponseListener l = new VolleyResponseListener(mActivity) {

            @Override
            public void getResult(boolean result, String msg, JsonObject data) {
                if (result) {
                    // The toast is shown even when no callback was given.
                    ToastUtils.showShort(mActivity, "举报成功");
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(data);
                    }
                } else {

                    // No toast is shown here and mCallBack is not called; the user only sees what
                    // goActivityAndToast-style login handling shows.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.REPORT_DOUBLE.getCode()) {
                        ToastUtils.showShort(mActivity, "该内容您已举报过了");
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(data);
                        }
                    } else if (getErrCode() == StatuErrorEnum.REPORT_ME.getCode()) {
                        ToastUtils.showShort(mActivity, "不能举报自己哦");
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(data);
                        }
                    } else {
                        // The toast comes before onResponseFail, so the user sees it whether or
                        // not a callback was supplied.
                        ToastUtils.showShort(mActivity, "举报失败");
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(msg);
                        }

                    }
                }
            }
        };

        // This code shows no toast for transport errors; the base handler runs with mHandler, then
        // onResponseError.
        VolleyErrorListener el = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };
        MyVolleyRequest req = new MyVolleyRequest(mActivity, Request.Method.POST, mUrl, mParam, l, el);
        // Add a request to this RequestQueue.
        CApplication.getInstance().addToRequestQueue(req, tag);
    }
}
