// Stand-in for the dranero SSP ad SDK's missing parts: the SDK's preferences.
package com.dranero.sspsdk.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranero.sspsdk.sdk.SdkManager;

/**
 * The SDK's preferences, opened with the context given to SdkManager.initSdkInfo.
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "dranero_sspsdk";

    private static SharedPreferences getPrefs() {
        return SdkManager.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, "" when there is none.
     */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
