/*
 * Downloads the up IDs the current user subscribes to and replaces the locally stored subscription
 * list with them. exceute posts the user token to the subscription-list URL. On success the
 * listener turns the "upIdList" integer array into SubscribeUpEntity rows, clears the old rows
 * through SubscribeUpUtil and saves the new ones. Errors only reach the base error handler, and no
 * caller is notified of either outcome.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.listener.FragmentSelectListener;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.SubscribeUpUtil;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户订阅up主的IDlist保存在本地<br>
 */
public class GetSubscribeUpIdListTask implements FragmentSelectListener, IVolleyTask {
    /**
     * Used only to obtain the application context for the listeners and the request.
     */
    private Context mContext;
    private String tag = "GetSubscribeUpIdListTask";

    public GetSubscribeUpIdListTask(BaseActivity context) {
        mContext = context;
    }

    @Override
    public void exceute() {
        VolleyResponseListener l = new VolleyResponseListener(mContext.getApplicationContext()) {

            @Override
            public void getResult(boolean result, String msg, JsonObject data) {
                if (result) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Integer>>() {
                    }.getType();
                    // Expects "upIdList" to be a JSON array of integers, one per subscribed up.
                    List<Integer> upList = gson.fromJson(data.get("upIdList").getAsJsonArray(), type);
                    // A null or empty list returns before anything is cleared, so previously
                    // stored subscriptions remain; an empty server list never empties the local
                    // store.
                    if (upList == null || upList.size() == 0) {
                        return;
                    }
                    List<SubscribeUpEntity> upEntityList = new ArrayList<>();
                    for (int i = 0; i < upList.size(); i++) {
                        SubscribeUpEntity aUp = new SubscribeUpEntity();
                        aUp.setUpId(upList.get(i));
                        upEntityList.add(aUp);
                    }
                    // Clearing runs before saving, so the store ends up holding only this
                    // response's IDs and nothing carried over from earlier runs.
                    SubscribeUpUtil.clearALL();
                    SubscribeUpUtil.saveALL(upEntityList);
                }
            }
        };

        // A new Handler is created here, and the override only delegates to the base handler.
        VolleyErrorListener el = new VolleyErrorListener(mContext.getApplicationContext(), new Handler()) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
            }
        };
        // The token is read from UserConfig when exceute runs, not when the task is constructed.
        MyVolleyRequest req = new MyVolleyRequest(mContext.getApplicationContext(), Request.Method.POST, RrmjApiURLConstant.getUserSubscribeUpIdListURL(), RrmjApiParams.getCommonWithTokenParam(UserConfig
                .getInstance().token), l, el);
        // Add a request to this RequestQueue.      
        CApplication.getInstance().addToRequestQueue(req, tag);
    }


}
