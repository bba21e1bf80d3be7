/*
 * Reads player preferences from the app's default SharedPreferences, keyed by string resources.
 * The constructor keeps only the application context, so the object does not hold on to the
 * caller's context. getPlayerType parses the stored string as an int.
 */
package com.braneren.rrmj.society.function.player.ijk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.braneren.rrmj.society.R;

public class Settings {
    Context appContext;
    SharedPreferences preferences;

    public Settings(Context context) {
        appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    // player //
    public final int getPlayerType() {
        String key = appContext.getString(R.string.pref_key_player);
        String defaultValue = "";
        String valueString = preferences.getString(key, defaultValue);
        // A missing key reads as the empty string, which Integer.valueOf rejects, so unset and
        // non-numeric values both yield 0.
        int value = 0;
        try {
            value = Integer.valueOf(valueString);
        } catch (NumberFormatException e) {
            // 无法解析时保持默认值 0
        }
        return value;
    }

}
