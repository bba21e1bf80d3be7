// Stand-in for the Bugly crash-report SDK's CrashReport (com.tencent.bugly.crashreport): the crash service
// is not rebuilt; caught exceptions go to the log, user data and tags are dropped.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable thr) {
        Log.w("CrashReport", "caught exception", thr);
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void setUserId(String userId) {
    }

    public static void setUserSceneTag(Context context, int tagId) {
    }
}
