package com.braneren.rrmj.society.common.download;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.e;

/**
 * A download listener which holds a delegate listener.
 * Callbacks take no action apart from building an error message for tasks of the delegate.
 */
public class ForwardingDownloadListener extends e {
	/**
	 * May be null, in which case the test in every callback is false.
	 */
	e delegate;

	public ForwardingDownloadListener(e delegate) {
		this.delegate = delegate;
	}

	@Override
	protected final void a(a_2 task, int soFarBytes, int totalBytes) {
		// Each callback only tests whether task.f differs from the delegate, and that branch is
		// empty everywhere.
		if(delegate != null && task.f != delegate){
		}
	}

	@Override
	protected final void b(a_2 task, int soFarBytes, int totalBytes) {
		if(delegate != null && task.f != delegate){
		}
	}

	@Override
	protected void c(a_2 task, int soFarBytes, int totalBytes) {
		if(delegate != null && task.f != delegate){
		}
	}

	@Override
	protected final void b(a_2 task) {
		if(delegate != null && task.f != delegate){
		}
	}

	@Override
	protected void a(a_2 task, Throwable e, int soFarBytes, int totalBytes) {
		if(delegate != null && task.f != delegate){
		}
	}

	@Override
	protected void c(a_2 task) {
		if(delegate != null && task.f != delegate){
		}
	}

	@Override
	protected final void d(a_2 task, int soFarBytes, int totalBytes) {
		if(delegate != null && task.f != delegate){
		}
	}

	@Override
	protected void a(a_2 task, Throwable e) {
		// The message is built only when delegate is null or task.f is the delegate.
		if(delegate != null && task.f != delegate){
		}else{
			new StringBuilder("SampleFileDownloadListener-error-e-").append(e.toString());
		}
	}

	@Override
	protected void d(a_2 task) {
		if(delegate != null && task.f != delegate){
		}
	}
}
