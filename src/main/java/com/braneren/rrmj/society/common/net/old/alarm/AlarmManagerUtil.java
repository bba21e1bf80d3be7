/*
 * Schedules, repeats and cancels the broadcast to UpdateReceiver through the system AlarmManager.
 * Every method builds the same explicit Intent with request code 0 and flags 0, so they all
 * address one PendingIntent. A new set call therefore replaces any alarm already pending for it,
 * and cancelUpdateBroadcast removes whichever alarm was scheduled last, one-shot or repeating.
 */
package com.braneren.rrmj.society.common.net.old.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmManagerUtil {

	public static AlarmManager getAlarmManager(Context context) {
		AlarmManager mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		return mAlarmManager;
	}

	public static void sendUpdateBroadcastDelayTime(Context context,
			long delayTime) {
		AlarmManager mAlarmManager = getAlarmManager(context);
		Intent mIntent = new Intent(context, UpdateReceiver.class);
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0,
				mIntent, 0);
		// This is the relative form: delayTime is added to the current wall-clock time, so 5000
		// fires about five seconds from now.
		long triggerAtTime = System.currentTimeMillis() + delayTime;
		mAlarmManager.set(AlarmManager.RTC, triggerAtTime,
				mPendingIntent);
	}

	public static void sendUpdateBroadcast(Context context) {
		// A trigger time of 0 is already in the past on the RTC clock, so the alarm is delivered
		// right away.
		sendUpdateBroadcast(context, 0);
	}

	public static void sendUpdateBroadcast(Context context, long delayTime) {
		AlarmManager mAlarmManager = getAlarmManager(context);
		Intent mIntent = new Intent(context, UpdateReceiver.class);
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0,
				mIntent, 0);
		// 传入的值直接作为触发时间使用
		long triggerAtTime = delayTime;
		mAlarmManager.set(AlarmManager.RTC, triggerAtTime,
				mPendingIntent);
	}

	public static void cancelUpdateBroadcast(Context context) {
		AlarmManager mAlarmManager = getAlarmManager(context);
		Intent mIntent = new Intent(context, UpdateReceiver.class);
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0,
				mIntent, 0);
		mAlarmManager.cancel(mPendingIntent);
	}

	public static void sendUpdateBroadcastRepeat(Context context) {
		Intent mIntent = new Intent(context, UpdateReceiver.class);
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0,
				mIntent, 0);
		// The alarm starts now on the boot-time clock. INTERVAL_HALF_HOUR / 30 is 1,800,000 / 30 =
		// 60,000 ms, so the broadcast repeats about every minute and wakes the device.
		long triggerAtTime = SystemClock.elapsedRealtime();
		AlarmManager mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				triggerAtTime, AlarmManager.INTERVAL_HALF_HOUR / 30,
				mPendingIntent);
	}
}
