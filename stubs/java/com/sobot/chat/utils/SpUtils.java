// Stand-in for the Sobot customer-service chat SDK: the SDK's stored settings.
package com.sobot.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
    private static final String FILE = "sobot_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getStringData(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getIntData(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
