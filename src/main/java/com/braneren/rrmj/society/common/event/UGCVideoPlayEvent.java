package com.braneren.rrmj.society.common.event;

/**
 * 播放视频的消息
 */
public class UGCVideoPlayEvent {
}
