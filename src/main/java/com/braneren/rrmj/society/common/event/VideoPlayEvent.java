/*
 * Carries one string, isPlay, which stays null until setIsPlay is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 *
 *
 * 播放视频的消息
 */
public class VideoPlayEvent {
	private String isPlay;

	public String getIsPlay() {
		return isPlay;
	}

	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}
	
}
