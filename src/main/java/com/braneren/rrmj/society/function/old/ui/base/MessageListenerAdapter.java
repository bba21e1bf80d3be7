/*
 * Empty implementations of all four MessageListener callbacks, so a listener can override only the
 * ones it needs.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Message;

public class MessageListenerAdapter implements MessageDispatcher.MessageListener {

	@Override
	public void onMessage(Message message) {
	}

	@Override
	public void onTimeout(Message message) {

	}

	@Override
	public void onLoadingChanged(boolean bIsLoading) {
	}

	@Override
	public void onReload(Message message) {
	}

}
