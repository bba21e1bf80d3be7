// Stand-in for MultipleTheme's SharedPreferencesMgr (derson.com.multipletheme.colorUi.util; b_2 in the
// app's names): a(context, name) opens the preferences file, b(key, value) stores a string, a(key,
// default) reads one.
package derson.com.multipletheme.colorUi.a;

import android.content.Context;
import android.content.SharedPreferences;

public class b_2 {
    private static SharedPreferences sPrefs;

    public static void a(Context context, String fileName) {
        sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String a(String key, String defaultValue) {
        return sPrefs.getString(key, defaultValue);
    }

    public static void b(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }
}
