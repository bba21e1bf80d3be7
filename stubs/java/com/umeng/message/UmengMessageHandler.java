// Stand-in for the Umeng push SDK's UmengMessageHandler (com.umeng.message): the handler the app
// subclasses to build its notifications. The stand-in service delivers no message, so nothing calls it;
// the defaults leave the notification to the SDK (none) and use the app's icon.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return null;
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
