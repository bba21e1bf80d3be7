/*
 * Answers questions about the device and the running app. The current process name and the
 * foreground state come from the ActivityManager's list of running processes; the OS release and
 * the model come from Build.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class SdkUtils {

    /** Name of the process this code runs in ("" when it is not listed). */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        // Either the service or the list can be missing; in that case the name is empty rather
        // than null.
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    public static String getOSVisionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** True when this app's process runs in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // Matching on the package name finds only the process whose name equals the package. A
            // separate process with a suffixed name is never counted.
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
