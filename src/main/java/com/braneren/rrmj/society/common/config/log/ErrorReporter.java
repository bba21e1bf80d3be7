/*
 * Sends caught exceptions to Bugly crash reporting with a JSON payload attached. Every path builds
 * a new Exception whose message is the original message, then "-json-", then the payload, and
 * copies the original stack trace into it so the report points at the real throw site. The two
 * reportError variants pass their work to reportErrorWithToast with the toast turned off.
 */
package com.braneren.rrmj.society.common.config.log;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

public final class ErrorReporter {

    /**
     * Don't show toast.
     *
     * @param e
     * @param json
     */
    public static void reportError(Exception e, String json) {
        reportErrorWithToast(e, json, false, "服务器异常!");
    }

    /**
     * Don't show toast.
     *
     * @param exception
     * @param json
     */
    public static void reportErrorJson(Exception exception, JsonObject json) {
        // A null json throws NullPointerException here, before anything is reported.
        reportErrorWithToast(exception, json.toString(), false, "服务器异常!");
    }

    public static void reportErrorWithToast(Exception exception, String json, boolean showToast, String toastMessage) {
        BuglyLog.e("Catch Error", exception.getClass().getName() + "-" + json);
        // A null message or payload is joined in as the text null rather than failing.
        Exception newException = new Exception(exception.getMessage() + "-json-" + json);
        newException.setStackTrace(exception.getStackTrace());
        CrashReport.postCatchedException(newException);

        if (showToast) ToastUtils.showShort(toastMessage);
    }

    public static void reportErrorWithScene(Exception exception, String json, Context context, int scene, String episodeId) {

        Exception e = new Exception(exception.getMessage() + "-json-" + json);
        e.setStackTrace(exception.getStackTrace());
        CrashReport.setUserSceneTag(context, 1024);
        CrashReport.setUserSceneTag(context, scene);
        CrashReport.putUserData(context, "episodeID", episodeId);
        CrashReport.postCatchedException(e);

    }

}
