/*
 * Batch wrapper that gathers events into one list together with device model, device id, OS
 * release and client type, plus a request id made on construction.
 */
package com.braneren.rrmj.society.common.statistics.bean;

import android.os.Build;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.SdkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ActionStatsEntity(收集的行为事件 封装为 track object)
 */

public class ActionStatsEntity implements IActionEvent {
    private List<IActionEvent> events = new ArrayList<>();
    private String messageType = "clicksv2";
    private String deviceId;
    private String deviceModel;
    private String osVersion;
    private String clientType;
    private String requestId;

    /**
     * Static, so it keeps rising across all instances for the life of the process.
     */
    private static int count = 0;

    public ActionStatsEntity() {
        deviceModel = SdkUtils.getPhoneModel();
        clientType = "android";

        String imei = CommonUtils.getPhoneImei(CApplication.getContext());
        if (!TextUtils.isEmpty(imei)) {
            deviceId = imei;
        } else {
            deviceId = "deviceId is null";
        }

        osVersion = android.os.Build.VERSION.RELEASE;

        // Joins user id, epoch seconds and the incremented counter with no separator; user 42 at
        // 125999 ms with the count becoming 3 gives "421253".
        requestId = String.valueOf(UserConfig.getInstance().getId()) + getCurrentTimeSecond(System.currentTimeMillis()) + String.valueOf(++count);

    }

    public void addEvent(IActionEvent actionItem) {
        events.add(actionItem);
    }

    public List<IActionEvent> getEvents() {
        // Returns the live list, so changes made through it alter the batch.
        return events;
    }

    private String getCurrentTimeSecond(long timem) {
        return String.valueOf(timem / 1000);
    }
}
