/*
 * Process-wide singleton over one SharedPreferences file at a time: open selects the file by name
 * and creates its editor, and the getters and putString then act on that file. open must run
 * before any other method, because preferences and editor start out null. Calling open again
 * switches every user of the shared instance to the new file.
 */
package com.braneren.rrmj.society.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.braneren.rrmj.society.common.config.CApplication;

public class PrefsHelper {

    private SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    private static final String TAG = PrefsHelper.class.getSimpleName();

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        return SingletonHolder.uniqueInstance;
    }

    /**
     * The holder class defers creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static PrefsHelper uniqueInstance = new PrefsHelper();
    }

    public final PrefsHelper open(String s) {
        preferences = CApplication.getContext().getSharedPreferences(s, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return SingletonHolder.uniqueInstance;
    }

    public final long getLong(String key) {
        // Returns 0 for a missing key.
        return preferences.getLong(key, 0);
    }

    public final String getString(String key, String s) {
        return preferences.getString(key, s);
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        // apply writes asynchronously on API 9 and later; commit is the synchronous fallback for
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

}
