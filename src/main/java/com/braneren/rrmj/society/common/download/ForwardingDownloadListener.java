package com.braneren.rrmj.society.common.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * A download listener which holds a delegate listener.
 * Callbacks take no action apart from building an error message for tasks of the delegate.
 */
public class ForwardingDownloadListener extends FileDownloadListener {
	/**
	 * May be null, in which case the test in every callback is false.
	 */
	FileDownloadListener delegate;

	public ForwardingDownloadListener(FileDownloadListener delegate) {
		this.delegate = delegate;
	}

	@Override
	protected final void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		// Each callback only tests whether task.getListener() differs from the delegate, and that branch is
		// empty everywhere.
		if(delegate != null && task.getListener() != delegate){
		}
	}

	@Override
	protected final void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
		if(delegate != null && task.getListener() != delegate){
		}
	}

	@Override
	protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		if(delegate != null && task.getListener() != delegate){
		}
	}

	@Override
	protected final void blockComplete(BaseDownloadTask task) {
		if(delegate != null && task.getListener() != delegate){
		}
	}

	@Override
	protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
		if(delegate != null && task.getListener() != delegate){
		}
	}

	@Override
	protected void completed(BaseDownloadTask task) {
		if(delegate != null && task.getListener() != delegate){
		}
	}

	@Override
	protected final void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		if(delegate != null && task.getListener() != delegate){
		}
	}

	@Override
	protected void error(BaseDownloadTask task, Throwable e) {
		// The message is built only when delegate is null or task.getListener() is the delegate.
		if(delegate != null && task.getListener() != delegate){
		}else{
			new StringBuilder("SampleFileDownloadListener-error-e-").append(e.toString());
		}
	}

	@Override
	protected void warn(BaseDownloadTask task) {
		if(delegate != null && task.getListener() != delegate){
		}
	}
}
