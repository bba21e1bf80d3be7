package com.braneren.rrmj.society.common.download.listener;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.e;

/**
 * A {@link e} which makes no action.
 * This implementation is not abstract and does nothing in the overridden callbacks.
 */
public class NoOpDownloadListener extends e {
	@Override
	public void a(a_2 task, int soFarBytes, int totalBytes) {
	}

	@Override
	public void c(a_2 task, int soFarBytes, int totalBytes) {
	}

	/**
	 * b(task) and d(task) are final, so subclasses can override only the other callbacks.
	 */
	@Override
	protected final void b(a_2 task) {
	}

	@Override
	public void c(a_2 task) {
	}

	@Override
	public void d(a_2 task, int soFarBytes, int totalBytes) {

	}

	@Override
	public void a(a_2 task, Throwable e) {
	}

	@Override
	protected final void d(a_2 task) {
	}
}
