/*
 * Static holder that init fills once. init must be called on the main thread, because it records
 * the calling thread's id and builds a Handler on that thread's Looper.
 */
package com.braneren.rrmj.society.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ContextHolder {
	private static int mainThreadId = -1;
	private static Context context;
	private static Thread mainThread;
	private static Handler handler;
	private static Looper mainLooper;

	public static boolean debugMode = false;

	/**
	 * Until init runs, the getters return null, and getMainThreadId returns -1.
	 */
	public static void init(Context c) {
		context = c;
		mainThreadId = android.os.Process.myTid();
		mainThread = Thread.currentThread();
		handler = new Handler();
		mainLooper = context.getMainLooper();
	}

	public static Context getContext() {
		return context;
	}
	
	public static int getMainThreadId() {
		return mainThreadId;
	}

	public static Handler getHandler() {
		return handler;
	}
}
