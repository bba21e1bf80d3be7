/*
 * Base class that wraps one SharedPreferences file for its singleton subclasses, with typed
 * getters and setters. initPreferences must be called before any get or put, since they all use
 * the preferences field, which is null until then.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.braneren.rrmj.society.common.config.log.StorageConstants;

/**
 * SharedPreferences数据共享
 */
@SuppressWarnings("unchecked")
public class PreferenceStore implements StorageConstants {

	protected SharedPreferences preferences = null;
	protected SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = null;

	protected Context context = null;

	/**
	 * 初始化SharedPreferences。
	 * 
	 * @param context 上下文
	 * @param preferenceName 配置文件名
	 */
	public final void initPreferences(Context context, String preferenceName) {
		// Only the first call binds a file; later calls, even with another name, keep the original
		// file and context.
		if (preferences == null) {
			this.context = context;
			preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		}
	}

	public final boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * Absent keys read as 0 here and as 0.5f in getFloat; the other getters take their fallback
	 * from the caller.
	 */
	public final int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public final long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public final float getFloat(String key) {
		return preferences.getFloat(key, 0.5f);
	}

	public final String getString(String key, String valueIsNull) {
		return preferences.getString(key, valueIsNull);
	}

	public final void putBoolean(String key, boolean value) {
		// Every put opens a new editor for one key. apply, available from Gingerbread, updates
		// memory at once and writes to disk in the background, while commit on older versions
		// writes synchronously.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	public final void putInt(String key, int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	public final void putLong(String key, long value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	public final void putString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

}
