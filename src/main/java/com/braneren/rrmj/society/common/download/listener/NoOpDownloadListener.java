package com.braneren.rrmj.society.common.download.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * A {@link FileDownloadListener} which makes no action.
 * This implementation is not abstract and does nothing in the overridden callbacks.
 */
public class NoOpDownloadListener extends FileDownloadListener {
	@Override
	protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
	}

	@Override
	protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
	}

	/**
	 * blockComplete(task) and warn(task) are final, so subclasses can override only the other callbacks.
	 */
	@Override
	protected final void blockComplete(BaseDownloadTask task) {
	}

	@Override
	protected void completed(BaseDownloadTask task) {
	}

	@Override
	protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

	}

	@Override
	protected void error(BaseDownloadTask task, Throwable e) {
	}

	@Override
	protected final void warn(BaseDownloadTask task) {
	}
}
