/*
 * Routes handler messages by their what code to a MessageListener and runs a loading timeout on
 * the same Handler. A start-loading message (187) schedules a timeout message (221) 100 seconds
 * later, and stop-loading (204) cancels it. If the timeout arrives first, the listener sees
 * loading end and then onTimeout. The handler must be non-null for the loading codes, while a null
 * listener just drops the callbacks; codes with no case go to onMessage.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Handler;
import android.os.Message;

import com.braneren.rrmj.society.common.config.log.StorageConstants;

public final class MessageDispatcher implements StorageConstants {

	private MessageListener listener = null;
	private Handler handler = null;

	public MessageDispatcher(Handler handler, MessageListener l) {
		listener = l;
		this.handler = handler;
	}

	public final void dispatchMessage(Message message) {
		{
			switch (message.what) {
			// refresh fragment
			case 170:
				if (listener != null) {
					listener.onMessage(message);
				}
				break;
			// start loading: arm the timeout
			case 187: {
				// Clearing pending timeouts first makes a repeated start message restart the
				// 100-second window instead of stacking a second timeout.
				handler.removeMessages(221);
				handler.removeMessages(187);
				handler.sendEmptyMessageDelayed(221,
						100000L);
				if (listener != null) {
					listener.onLoadingChanged(true);
				}
			}
				break;
			// stop loading
			case 204: {
				handler.removeMessages(221);
				handler.removeMessages(204);

				if (listener != null) {
					listener.onLoadingChanged(false);
				}

			}
				break;
			// loading timed out
			case 221: {
				handler.removeMessages(221);
				if (listener != null) {
					listener.onLoadingChanged(false);
					listener.onTimeout(message);
				}
			}
				break;
			// reload
			case 238:
				if (listener != null) {
					listener.onReload(message);
				}
				break;
			default:
				if (listener != null) {
					listener.onMessage(message);
				}
				break;
			}
		}
	}

	public interface MessageListener {
		public void onMessage(Message message);

		public void onLoadingChanged(boolean bIsLoading);

		public void onTimeout(Message message);

		public void onReload(Message message);
	}

}
