/*
 * Static logging helper switched by a process-wide enabled flag, which starts false and changes
 * only through setEnabled. The shorter overloads all end in one of the three-argument tag, message
 * and throwable methods. Each of those builds a prefix from the header and the tag, and when
 * enabled reads the console level and its own level value. consoleLevel and fileLevel both start
 * at verbose.
 */
package com.dranero.sspsdk.log;

public class LogUtils {
    private static String SYSTEM_HEAD_INFO = "LogUtils----->";
    private static boolean enabled = false;
    private static String logPath = "/log";
    private static LogLevel consoleLevel = LogLevel.LOG_LEVEL_V;
    private static LogLevel fileLevel = LogLevel.LOG_LEVEL_V;

    public static void setEnabled(boolean enabled) {
        com.dranero.sspsdk.log.LogUtils.enabled = enabled;
    }

    /**
     * Uses the class's simple name as the tag; a null clazz throws NullPointerException.
     */
    public static void logDebug(Class clazz, String msg) {
        logDebug(clazz.getSimpleName(), msg);
    }

    /**
     * Passes a null tag, which StringBuilder appends as the text "null".
     */
    public static void logDebug(String msg) {
        logDebug(null, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        logDebug(tag, msg, null);
    }

    /**
     * For the tag "Ads" the prefix becomes "LogUtils----->Ads----->".
     */
    public static void logDebug(String tag, String msg, Throwable throwable) {
        StringBuilder xlog = new StringBuilder(SYSTEM_HEAD_INFO);
        xlog.append(tag).append("----->");

        if (enabled) {
            consoleLevel.getValue();
            LogLevel.LOG_LEVEL_D.getValue();
        }

    }

    public static void logInfo(Class clazz, String msg) {
        logWarn(clazz.getSimpleName(), msg);
    }

    public static void logInfo(String msg) {
        logWarn(null, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        logInfo(tag, msg, null);
    }

    public static void logInfo(String tag, String msg, Throwable throwable) {
        StringBuilder xlog = new StringBuilder(SYSTEM_HEAD_INFO);
        xlog.append(tag).append("----->");

        if (enabled) {
            consoleLevel.getValue();
            LogLevel.LOG_LEVEL_I.getValue();
        }

    }

    public static void logWarn(String msg) {
        logError(null, msg, null);
    }

    public static void logWarn(String tag, String msg) {
        logError(tag, msg, null);
    }

    public static void logWarn(String tag, String msg, Throwable throwable) {
        StringBuilder xlog = new StringBuilder(SYSTEM_HEAD_INFO);
        xlog.append(tag).append("----->");

        if (enabled) {
            consoleLevel.getValue();
            LogLevel.LOG_LEVEL_W.getValue();
        }
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        StringBuilder xlog = new StringBuilder(SYSTEM_HEAD_INFO);
        xlog.append(tag).append("----->");

        if (enabled) {
            consoleLevel.getValue();
            LogLevel.LOG_LEVEL_E.getValue();
        }
    }
}
