/*
 * Opens the private "statsPreferencesFile" preferences and keeps one editor for it;
 * PreferenceStore opens the same file, so both share its values.
 */
package com.braneren.rrmj.society.common.statistics;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore2 {
    private static final String logTag = PreferenceStore2.class.getSimpleName();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PreferenceStore2(Context context) {
        preferences = context.getSharedPreferences("statsPreferencesFile", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
