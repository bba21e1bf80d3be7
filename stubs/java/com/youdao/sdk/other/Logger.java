// Stand-in for the Youdao native-ad SDK: the SDK's logging.
package com.youdao.sdk.other;

import android.util.Log;

final class Logger {
    private static final String TAG = "YouDaoSDK";

    static void log(String msg) {
        Log.d(TAG, msg);
    }

    static void logError() {
        Log.e(TAG, "error", new Throwable());
    }

    static void trace() {
        Log.v(TAG, "trace", new Throwable());
    }
}
