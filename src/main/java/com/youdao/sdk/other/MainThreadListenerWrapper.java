/*
 * Serves a fixed client positioning as a PositioningSource and always answers through a handler
 * post, never inside the loadPositions call itself.
 */
package com.youdao.sdk.other;

import android.os.Handler;

import com.youdao.sdk.nativeads.AdPositioning;
import com.youdao.sdk.nativeads.PositioningSource;

public final class MainThreadListenerWrapper implements PositioningSource {
	/**
	 * Handler's no-argument constructor binds to the creating thread's looper, so this object must
	 * be created on the thread that should receive the callbacks.
	 */
	private Handler handler = new Handler();

	final AdPositioning.ClientPositioning positioning;

	public MainThreadListenerWrapper(AdPositioning.ClientPositioning toWrap) {
		// Positions and interval are copied, so later changes to the passed positioning are not
		// seen here.
		AdPositioning.ClientPositioning copy = new AdPositioning.ClientPositioning();
		copy.positions.addAll(toWrap.positions);
		copy.interval = toWrap.interval;
		this.positioning = copy;
	}

	@Override
	public final void loadPositions(String categories,
			final PositioningSource.Listener callback) {
		// categories is ignored, so every call gets the same positioning.
		handler.post(new ListenerCallbackRunnable(this, callback));
	}
}
