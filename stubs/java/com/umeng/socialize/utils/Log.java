// Stand-in for the Umeng share SDK's Log (com.umeng.socialize.utils): writes to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
