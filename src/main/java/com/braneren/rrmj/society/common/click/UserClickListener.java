/*
 * Opens the user screen for a fixed user id on click, first posting a VideoPauseContinueEvent on
 * the default EventBus, so that the event is posted before goUserActivity runs.
 */
package com.braneren.rrmj.society.common.click;

import android.content.Context;
import android.view.View;

import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;

import de.greenrobot.event.EventBus;

/**
 * 用户点击跳转到用户中心
 */
public final class UserClickListener implements View.OnClickListener {

    private Context context;

    private long userId;

    public UserClickListener(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new VideoPauseContinueEvent());
        ActivityUtils.goUserActivity(context, userId);
    }
}
