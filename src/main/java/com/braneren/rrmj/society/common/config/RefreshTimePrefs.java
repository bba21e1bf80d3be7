/*
 * Opens the refresh_time preference file in a private singleton; no getter exposes it outside this
 * class.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;

public final class RefreshTimePrefs extends PreferenceStore {

	private static RefreshTimePrefs instance = null;
	
	public static void init(Context context) {
		if (instance == null)
			instance = new RefreshTimePrefs();
		instance.initPreferences(context, "refresh_time");
	}
}
