/*
 * Carries one string, isPlay, which stays null until set, for playing the selected episode.
 */
package com.braneren.rrmj.society.common.event;

/**
 *
 *
 * 播放选中集的消息
 */
public class SelectVideoPlayEvent {
	private String isPlay;

	public String getIsPlay() {
		return isPlay;
	}

	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}
	
}
