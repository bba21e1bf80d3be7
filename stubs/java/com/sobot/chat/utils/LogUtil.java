// Stand-in for the Sobot customer-service chat SDK: the SDK's logging.
package com.sobot.chat.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "sobot_log";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg, Exception e) {
        Log.i(TAG, msg, e);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
