package com.braneren.rrmj.society.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.braneren.rrmj.society.common.ui.ContextHolder;

/**
 * View helpers on the application context held by ContextHolder.
 */
public class ViewUtils {
    /** Time of the last accepted click, for callers that ignore double clicks. */
    public static long lastClickTime;

    private static Context context() {
        return ContextHolder.getContext();
    }

    public static int dip2px(int dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(int dp) {
        return dip2px(dp);
    }

    public static int dp2px(int dp) {
        return dip2px(dp);
    }

    public static int dpToPx(int dp) {
        return dip2px(dp);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return context().getResources().getStringArray(resId);
    }

    public static View inflate(int layoutId) {
        return inflate(context(), layoutId);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Like inflate, but a layout id of 0 or a failing inflation gives null. */
    public static View inflateOrNull(Context context, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        try {
            return inflate(context, layoutId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void post(Runnable r) {
        ContextHolder.getHandler().post(r);
    }

    /** Runs r at once when on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    /** Dims (alpha < 1) or restores (1) the activity's window behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        setBackgroundAlpha(activity, alpha);
    }

    public static void showToast(String text) {
        Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toast(String text) {
        showToast(text);
    }
}
