/*
 * Sends a POST with caller-supplied params to the add-favorite-subject endpoint through the
 * application's shared Volley queue, then routes the outcome to the callback. exceute builds a
 * response listener and an error listener, wraps them with the params in a MyVolleyRequest, and
 * queues the request under the given tag. A success and the "already favorited" error code both
 * reach onResponseSuccess. A not-logged-in code clears the user config and opens login, and any
 * other failure code produces no callback.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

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

public final class UserFavoriteSubjectTask implements IVolleyTask {

    private BaseActivity activity;
    private String tag;
    private IVolleyCallBack callback;
    private Map<String, String> params;
    private Handler handler;

    /**
     * Only stores the references; nothing is sent until exceute is called.
     */
    public UserFavoriteSubjectTask(BaseActivity activity, String tag, IVolleyCallBack callback, Map<String, String> params, Handler handler) {
        this.activity = activity;
        this.tag = tag;
        this.callback = callback;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public final void exceute() {
        final VolleyResponseListener responseListener = new VolleyResponseListener(activity) {
            @Override
            public final void getResult(boolean isSuccess, String result, JsonObject obj) {
                // The callback may be null, in which case a successful result is simply dropped.
                if (isSuccess) {
                    if (callback != null) {
                        callback.onResponseSuccess(obj);
                    }
                } else {
                    // The local user config is cleared before the redirect, so the login screen
                    // opens with no old user state left in UserConfig.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        UserConfig.getInstance().clear();
                        ActivityUtils.goLoginActivityAndToast(activity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE_ARTICLE.getCode()) {//已经收藏过该条目
                        if (callback != null) {
                            callback.onResponseSuccess(obj);
                        }
                    }
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(activity, handler) {
            @Override
            public final void onErrorCallback(VolleyError arg0) {
                // Only the base error handling runs; the callback gets no failure notice for
                // network errors.
                super.onErrorCallback(arg0);
            }
        };

        MyVolleyRequest request = new MyVolleyRequest(activity, Request.Method.POST,
                RrmjApiURLConstant.getUseraddFavoSubjectURL(), params, responseListener,
                errorListener);
        // The tag groups this request in the application queue so it can later be cancelled by
        // tag.
        CApplication.getInstance().addToRequestQueue(request, tag);

    }

}
