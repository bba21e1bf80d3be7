// Stand-in for MultipleTheme's SharedPreferencesMgr (derson.com.multipletheme.colorUi.util): init(context,
// name) opens the preferences file, setString(key, value) stores a string, getString(key, default) reads one.
package derson.com.multipletheme.colorUi.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesMgr {
    private static SharedPreferences sPrefs;

    public static void init(Context context, String fileName) {
        sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return sPrefs.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }
}
