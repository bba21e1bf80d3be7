/*
 * Handles the response to the first comment-list request, tagged "GetDanmaku". On success it wraps
 * the returned danmuList in an AcFunDanmakuParser stored on the manager and prepares the manager's
 * view with it, which later fires the prepared callback set up in DanmakuManager.bind. On failure
 * it shows the server message as a toast.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;

import org.json.JSONArray;

public final class GetDanmakuListener extends VolleyResponseListener {
    private final DanmakuManager manager;

    public GetDanmakuListener(DanmakuManager danmakuManager, Context context) {
        super(context);
        this.manager = danmakuManager;
    }
    @Override
    public void getResult(boolean nextPage, String message, JsonObject jsonObject) {
        //解析数据
        if (nextPage) {
            JsonArray danmuList = jsonObject.getAsJsonArray("danmuList");
            try {
                // The Gson array is serialized again and read as an org.json JSONArray, the type
                // passed to doParse.
                JSONArray values = new JSONArray(danmuList.toString());
                // parse is overridden so the view's parse step uses this captured array and
                // applies the manager's pixel text size first.
                manager.parser = new AcFunDanmakuParser() {
                    @Override public Danmakus parse() {
                        manager.parser.setTextSize(manager.textSize);
                        return manager.parser.doParse(values);
                    }
                };
                // This early return also skips the tag cancellation at the end.
                if (manager.danmakuContext == null) {
                    return;
                }
                // Once parsing ends, the view calls the prepared callback, which starts the minute
                // timer.
                manager.danmakuView.prepare(manager.parser, manager.danmakuContext);
            } catch (Exception e) {
                System.out.println("弹幕库初始化失败！");
            }
        } else {
            ToastUtils.show(manager.context, message, Toast.LENGTH_SHORT);
        }
        CApplication.getInstance().cancelPendingRequests("GetDanmaku");
    }
}
