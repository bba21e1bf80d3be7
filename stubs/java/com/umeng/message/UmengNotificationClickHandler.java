// Stand-in for the Umeng push SDK's UmengNotificationClickHandler (com.umeng.message): the handler the
// app subclasses for notification clicks; the stand-in service delivers none.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
