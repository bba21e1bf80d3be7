/*
 * Carries one string, isShare, which stays null until setIsShare is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 分享本集视频
 */
public class ShareVideoEvent {
	private String isShare;
	

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}
	

}
