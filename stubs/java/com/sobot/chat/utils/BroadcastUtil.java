// Stand-in for the Sobot customer-service chat SDK: in-app broadcasts.
package com.sobot.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public final class BroadcastUtil {
    public static void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
