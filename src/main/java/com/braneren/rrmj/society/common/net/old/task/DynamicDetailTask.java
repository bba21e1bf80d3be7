/*
 * Loads the detail of one dynamic item and hands it to the caller as an ActiveParcel. exceute
 * shows a progress dialog, POSTs the stored parameters to the active-detail endpoint and queues
 * the request under tag. On a successful result the listener pulls the "active" member out of the
 * response JSON and maps it with Gson, so the callback receives the parsed bean rather than the
 * raw object. Failure messages and Volley errors are forwarded unchanged, and no toast is shown.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

public class DynamicDetailTask implements IVolleyTask {
    private BaseActivity mActivity;
    private String tag;
    private IVolleyCallBack mCallBack;
    private Handler mHandler;

    /**
     * Request fields for the detail lookup, supplied by the constructor or replaced through
     * setParam before exceute.
     */
    private Map<String, String> mParam;

    public DynamicDetailTask(BaseActivity activity, Handler handler, String tag, IVolleyCallBack iVolleyCallBack, Map<String, String> param) {
        this.mActivity = activity;
        this.tag = tag;
        this.mCallBack = iVolleyCallBack;
        this.mParam = param;
        this.mHandler = handler;
    }

    public DynamicDetailTask setParam(Map<String, String> param) {
        this.mParam = param;
        return this;
    }

    @Override
    public void exceute() {
        if (mActivity != null) {
            mActivity.showProgress(true, "获取动态详情...");
        }
        VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean flag, String msg, JsonObject jsonObject) {
                // instanceof is false for null, so this doubles as a null check; the progress is
                // hidden before either branch runs.
                if (mActivity instanceof BaseActivity) {
                    mActivity.showProgress(false);
                }
                if (flag) {
                    Gson gson = new Gson();
                    // The response is read as nesting the item under an "active" object, e.g.
                    // {"active": {...}}; only that inner object is mapped to ActiveParcel.
                    JsonElement jsonElement = jsonObject.get("active");
                    JsonObject obj = jsonElement.getAsJsonObject();
                    ActiveParcel bean = gson.fromJson(obj, ActiveParcel.class);
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(bean);
                    }
                } else {
                    if (mCallBack != null) {
                        mCallBack.onResponseFail(msg);
                    }
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError arg0) {
                // Lets the base listener handle the error before the callback is told.
                super.onErrorCallback(arg0);
                if (mCallBack != null) {
                    mCallBack.onResponseError(arg0);
                }
            }
        };

        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getActiveDetailURL(), mParam, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
