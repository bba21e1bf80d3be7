// Stand-in for the Bugly SDK's BuglyLog (com.tencent.bugly.crashreport): writes to android.util.Log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {

    /**
     * Bugly's BuglyLog.e also keeps the line so it can be sent with a crash report; this stub only
     * writes it to logcat.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
