/*
 * Carries one string, isPlay, which stays null until set, for receivers of the hide message.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 隐藏推荐视频的小窗口的消息
 *
 */
public class MinVideoGoneEvent {
	private String isPlay;
	

	public String getIsPlay() {
		return isPlay;
	}

	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}
	

}
