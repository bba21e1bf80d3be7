/*
 * Keeps activities in static lists grouped by purpose so that a whole group can be closed in one
 * call. A caller registers an activity with an add method and later calls the matching finish
 * method. That method finishes every entry that is non-null and not already finishing, then clears
 * the list. The lists are process-wide ArrayLists with no locking. finishTempActivities also
 * closes the cached group, and finishAll closes every group.
 */
package com.braneren.rrmj.society.common.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 	按分组保存Activity，可一次性关闭同组的Activity
 */
public final class ActivityStack {
	
	/**
	 * Every group holds strong references until its finish method clears it, so a registered
	 * activity stays reachable after it closes on its own unless its group is finished or pruned.
	 */
	private static List<Activity> mainActivities = new ArrayList<>();
	private static List<Activity> tempActivities = new ArrayList<>();
	private static List<Activity> cachedActivities = new ArrayList<>();
	private static List<Activity> loginActivities = new ArrayList<>();
	private static List<Activity> playerActivities = new ArrayList<>();
	private static List<Activity> detailActivities = new ArrayList<>();
	private static List<Activity> searchActivities = new ArrayList<>();
	private static List<Activity> homeActivities = new ArrayList<>();
	private static List<Activity> settingActivities = new ArrayList<>();
	private static List<Activity> shareActivities = new ArrayList<>();
	private static List<Activity> mediaActivities = new ArrayList<>();
	private static List<Activity> downloadActivities = new ArrayList<>();
	private static List<Activity> orderActivities = new ArrayList<>();

	public static void addLoginActivity(Activity activity) {
		loginActivities.add(activity);
	}

	public static void finishLoginActivities() {
		int size = loginActivities.size();
		// An empty group is left untouched; after finishing, the clear also drops entries that
		// were skipped as null or already finishing.
		if (size > 0 ) {
			for (int i = 0; i < size; i++) {
				Activity activity = loginActivities.get(i);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
			loginActivities.clear();
		}
	}

	public static void addPlayerActivity(Activity activity) {
		playerActivities.add(activity);
	}

	public static void finishPlayerActivities() {
		int size = playerActivities.size();
		if (size > 0 ) {
			for (int i = 0; i < size; i++) {
				Activity activity = playerActivities.get(i);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
			playerActivities.clear();
		}
	}

	public static void addDetailActivity(Activity activity) {
		// Before appending, drops entries that are null or already finishing, walking backwards so
		// each removal does not shift indexes still to visit; for [A finishing, B, C finishing] it
		// removes index 2, then 0, leaving [B] before the new activity is added.
		for (int i = detailActivities.size() - 1; i >= 0; i--) {
			Activity old = detailActivities.get(i);
			if (old == null || old.isFinishing()) {
				detailActivities.remove(i);
			}
		}
		detailActivities.add(activity);
	}

	public static void finishTempActivities() {
		int size = tempActivities.size();
		if (size > 0 ) {
			for (int i = 0; i < size; i++) {
				Activity activity = tempActivities.get(i);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
			tempActivities.clear();
		}
		
		// Runs even when the temp group was empty, since it sits outside the size check.
		finishCachedActivities();
	}
	
	/**
	 * Finishes the activities of every group.
	 */
	public static void finishAll() {
		// Arrays.asList wraps the existing lists rather than copying them, so clearing each
		// element empties the static group itself.
		List<List<Activity>> groups = Arrays.asList(mainActivities, tempActivities, cachedActivities,
				loginActivities, playerActivities, detailActivities, searchActivities, homeActivities,
				settingActivities, shareActivities, mediaActivities, downloadActivities, orderActivities);
		for (List<Activity> group : groups) {
			for (Activity activity : group) {
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
			group.clear();
		}
	}

	public static void finishCachedActivities() {
		int size = cachedActivities.size();
		if (size > 0 ) {
			for (int i = 0; i < size; i++) {
				Activity activity = cachedActivities.get(i);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
			cachedActivities.clear();
		}
	}

}
