/*
 * Fetches the IDs of the current user's collected videos with a POST carrying the user token. It
 * replaces the local collect-video store with them and posts a GetCollectVideoEvent on the default
 * EventBus. Results reach listeners only through that event, since there is no callback. An empty
 * ID list, a failure response or a transport error leaves the local store untouched and posts
 * nothing.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.CollectVideoParcel;
import com.braneren.rrmj.society.common.event.GetCollectVideoEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.CollectVideoUtil;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GetCollectVideoIdListTask implements StorageConstants, IVolleyTask {

    /**
     * The simple class name is used as the request-queue tag for every request this task sends.
     */
    private String tag = GetCollectVideoIdListTask.class.getSimpleName();

    private Context mContext;

    /**
     * Only the context is kept, and requests use its application context. The token comes from
     * UserConfig when exceute runs.
     */
    public GetCollectVideoIdListTask(BaseActivity context) {
        mContext = context;
    }

    @Override
    public void exceute() {
        VolleyResponseListener responseListener = new VolleyResponseListener(mContext.getApplicationContext()) {
            @Override
            public void getResult(boolean success, String msg, JsonObject results) {
                if (success) {
                    // The success body must hold a videoIdList array, which Gson turns into
                    // integers.
                    JsonArray videoIdArray = results.get("videoIdList").getAsJsonArray();
                    List<Integer> videoIdList = new Gson().fromJson(videoIdArray,
                            new TypeToken<ArrayList<Integer>>() {
                            }.getType());
                    // Only a non-empty list reaches the store. An empty reply keeps whatever was
                    // saved before, and no event is posted.
                    if (videoIdList != null && videoIdList.size() != 0) {
                        List<CollectVideoParcel> collectVideoParcelList = new ArrayList<>();
                        for (int i = 0; i < videoIdList.size(); i++) {
                            // Each ID is wrapped in its own CollectVideoParcel with only the video
                            // ID set. For example, IDs [12, 40] give two parcels.
                            CollectVideoParcel collectVideoParcel = new CollectVideoParcel();
                            collectVideoParcel.setVideoId(videoIdList.get(i));
                            collectVideoParcelList.add(collectVideoParcel);
                        }
                        // Clearing before saving makes the store hold exactly the server's list
                        // rather than a merge with older entries.
                        CollectVideoUtil.clearALL();
                        CollectVideoUtil.saveALL(collectVideoParcelList);
                        GetCollectVideoEvent collectVideoEvent = new GetCollectVideoEvent();
                        collectVideoEvent.setCollectVideoList(collectVideoParcelList);
                        // Subscribers get the same parcel list that was just saved.
                        EventBus.getDefault().post(collectVideoEvent);

                    }

                }
            }
        };

        // new Handler() binds to the Looper of the thread that calls exceute, so that thread needs
        // one.
        VolleyErrorListener errorListener = new VolleyErrorListener(mContext.getApplicationContext(), new Handler()) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Only the base error handling runs; nothing else is notified.
                super.onErrorCallback(error);
            }
        };

        // method 1 = POST
        MyVolleyRequest request = new MyVolleyRequest(mContext.getApplicationContext(), Request.Method.POST,
                RrmjApiURLConstant.getMyCollectVideoIdListURL(), RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
