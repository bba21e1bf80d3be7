package com.braneren.rrmj.society.common.utils.old;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CommonUtils {
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    public static ProgressDialog createDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Message createMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    /**
     * Category name -> icon. The resources hold no per-category icons, so the map is empty and
     * callers use their fallback icon.
     */
    public static Map<String, Integer> getCategory(boolean isAssets) {
        return new HashMap<>();
    }

    /** Category flag -> icon; empty for the same reason as getCategory. */
    public static Map<Integer, Integer> getCategoryMain() {
        return new HashMap<>();
    }

    /** Site -> logo; empty (no site logos in the resources), callers fall back to a default. */
    public static Map<String, Integer> getTVLogo() {
        return new HashMap<>();
    }

    public static Map<String, Integer> getTVOtherLogo() {
        return new HashMap<>();
    }

    /** The device id; where the system refuses it, the ANDROID_ID. */
    public static String getPhoneImei(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException | UnsupportedOperationException e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        return ChannelUtil.getClientVersion(context);
    }

    public static boolean isAppInstall(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isM3U8FileURL(String url) {
        return url != null && url.toLowerCase().contains(".m3u8");
    }

    /** s without spaces, tabs and line breaks; null gives "". */
    public static String replaceBlank(String s) {
        return s == null ? "" : BLANK.matcher(s).replaceAll("");
    }
}
