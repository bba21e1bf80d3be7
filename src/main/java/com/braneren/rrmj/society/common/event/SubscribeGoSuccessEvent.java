/*
 * Carries one success flag required by the only constructor, so receivers learn whether the
 * subscription went through; the false initializer is overwritten.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 
 *
 * 订阅成功的消息
*/
public class SubscribeGoSuccessEvent {
	private boolean isSubscribeGoSuccess = false;

	public SubscribeGoSuccessEvent(boolean isSubscribeGoSuccess) {
		super();
		this.isSubscribeGoSuccess = isSubscribeGoSuccess;
	}

	public boolean isSubscribeGoSuccess() {
		return isSubscribeGoSuccess;
	}

	public void setSubscribeGoSuccess(boolean isSubscribeGoSuccess) {
		this.isSubscribeGoSuccess = isSubscribeGoSuccess;
	}
	
}
