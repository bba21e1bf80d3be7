package com.braneren.rrmj.society.common.utils;

import android.util.Log;

import com.braneren.rrmj.society.common.ui.ContextHolder;

/**
 * Debug logs named after the calling method; silent unless ContextHolder.debugMode is on.
 */
public class LogUtils {
    private static final String TAG = "rrmj";

    /** Logs the calling class and method. */
    public static void log() {
        if (ContextHolder.debugMode) {
            Log.d(TAG, caller());
        }
    }

    /** Logs a lifecycle callback (the calling method) of an Activity or Fragment. */
    public static void logLifecycle() {
        if (ContextHolder.debugMode) {
            Log.d(TAG, "lifecycle " + caller());
        }
    }

    /** Logs the stack that led to the caller. */
    public static void trace() {
        if (ContextHolder.debugMode) {
            Log.d(TAG, caller(), new Throwable());
        }
    }

    private static String caller() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement e : stack) {
            String cls = e.getClassName();
            if (!cls.equals(LogUtils.class.getName()) && !cls.startsWith("java.lang.Thread")
                    && !cls.startsWith("dalvik.")) {
                return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + "()";
            }
        }
        return "";
    }
}
