/*
 * Entry points for analytics: addEvent puts an event on StatsUploader's shared queue and schedules
 * its upload task on the uploader's handler, while reportAd sends one ad report at once as a JSON
 * POST. Both read StatsUploader's static fields directly, so the queue, flag and context they use
 * are shared by all callers.
 */
package com.braneren.rrmj.society.common.statistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.statistics.bean.IActionEvent;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.SdkUtils;

/**
 * Description : For Statistics.
 */
public final class StatsReporter {
    
    public static void addEvent(IActionEvent actionEvent) {
        StatsUploader uploader = StatsUploader.getInstance();
        new StringBuilder(" addV2  ActionEvent json = ").append(new Gson().toJson(actionEvent));
        StatsUploader.actionEventQueue.add(actionEvent);
        // a full batch is uploaded at once, otherwise the first event schedules a delayed upload
        if (StatsUploader.actionEventQueue.size() > uploader.uploadCapacity - 1) {
            StatsUploader.uploadHandler.removeCallbacks(uploader.reportEntitiesTask);
            StatsUploader.uploadHandler.post(uploader.reportEntitiesTask);
        } else if (StatsUploader.uploadReady) {
            // Clearing the flag means later events in the same window only join the queue until
            // something sets uploadReady again.
            StatsUploader.uploadReady = false;
            StatsUploader.uploadHandler.postDelayed(uploader.reportEntitiesTask, uploader.delayMillis);
        }
    }
    
    public static void reportAd(final ADListControlParcel postionItem) {
        StatsUploader uploader = StatsUploader.getInstance();
        String emptyUserId = "";
        String phoneImei = CommonUtils.getPhoneImei(StatsUploader.context);
        try {
            String ip = "ip is null";
            // Without an IMEI no report is sent at all.
            if (!TextUtils.isEmpty(phoneImei)) {
                try {
                    int indexOf = CApplication.ip.indexOf("[");
                    int indexOf1 = CApplication.ip.indexOf("]");
                    // Takes the text between '[' and ']' of CApplication.ip; if that throws, for
                    // example on a null ip, the placeholder is kept.
                    ip = CApplication.ip.substring(indexOf + 1, indexOf1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A user id of 0 is sent as an empty string.
                String userId = UserConfig.getInstance().id != 0L
                        ? String.valueOf(UserConfig.getInstance().id) : emptyUserId;
                JsonMapRequest request = new JsonMapRequest(RrmjApiURLConstant.getRrmjAdReportURL(),
                        RrmjApiParams.getRrmjAdReportParam(postionItem.getAdId(), "ad",
                        String.valueOf(postionItem.getPositionId()), postionItem.getPositionName(),
                        String.valueOf(postionItem.getSequence()), "Android", SdkUtils.getOSVisionName(),
                        SdkUtils.getPhoneModel(), phoneImei, StatsUploader.context.getPackageName(),
                        ChannelUtil.getClientVersion(StatsUploader.context), ip,
                        String.valueOf(System.currentTimeMillis()), userId),
                        new AdReportResponseListener(uploader), new AdReportErrorListener(uploader));
                // Responses go to AdReportResponseListener and errors to AdReportErrorListener,
                // both given the uploader; the outer catch logs any failure while building the
                // request.
                CApplication.getInstance().addToRequestQueue(request, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
