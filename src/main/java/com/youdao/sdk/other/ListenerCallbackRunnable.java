/*
 * Passes the wrapper's stored positioning to a listener; the wrapper posts it to its handler, so
 * onLoad runs on that handler's thread.
 */
package com.youdao.sdk.other;

import com.youdao.sdk.nativeads.PositioningSource;

final class ListenerCallbackRunnable implements Runnable {
	final MainThreadListenerWrapper owner;
	private final PositioningSource.Listener listener;

	ListenerCallbackRunnable(
			MainThreadListenerWrapper mainThreadListenerWrapper,
			PositioningSource.Listener callback) {
		this.owner = mainThreadListenerWrapper;
		this.listener = callback;
	}

	@Override
	public final void run() {
		this.listener.onLoad(this.owner.positioning);
	}
}
