/*
 * Runnable that, when run, reports a true state to its listener only if it was built with
 * shouldNotify true; otherwise running it does nothing.
 */
package com.youdao.sdk.other;

import com.youdao.sdk.nativeads.StateCallback;

public final class DelayedCallbackRunnable implements Runnable {
	final StateCallback listener;
	private final boolean shouldNotify;

	public DelayedCallbackRunnable(StateCallback listener, boolean shouldNotify) {
		this.listener = listener;
		this.shouldNotify = shouldNotify;
	}

	@Override
	public final void run() {
		if (this.shouldNotify)
			this.listener.onStateChanged(true);
	}
}
