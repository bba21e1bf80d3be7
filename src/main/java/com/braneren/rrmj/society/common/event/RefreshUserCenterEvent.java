/*
 * Carries one flag, required by the only constructor, telling receivers whether to refresh the
 * user center.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 刷新用户中心的消息
 */
public class RefreshUserCenterEvent {
	private boolean isRefresh = false;
	
	public RefreshUserCenterEvent(boolean isRefresh){
		this.isRefresh = isRefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	
}
