/*
 * Shares one thread pool across the app through a singleton that is created when first used.
 */
package com.braneren.rrmj.society.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理器
 */
public final class ThreadPoolManager {
	public ExecutorService executor;

	private ThreadPoolManager() {//单例
		// With a SynchronousQueue no task waits in line: up to 30 threads run at once, threads
		// above 5 end after 60 idle seconds, and a 31st concurrent task is rejected.
		executor = new ThreadPoolExecutor(5, 30, 60L, TimeUnit.SECONDS, new SynchronousQueue());
	}

	public static ThreadPoolManager getInstance() {
		return InstanceHolder.getInstance();
	}

	public final Future<?> submit(Runnable runnable) {
		return executor.submit(runnable);
	}

	public final static class InstanceHolder {
		private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

		public static ThreadPoolManager getInstance() {
			return INSTANCE;
		}
	}
}
