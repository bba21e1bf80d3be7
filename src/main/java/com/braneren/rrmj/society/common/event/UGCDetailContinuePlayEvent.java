/*
 * Carries the numeric id of the video to continue; it defaults to 0 until set.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 继续播放指定视频的消息
 */
public class UGCDetailContinuePlayEvent {
    long mVideoId = 0;

    public long getmVideoId() {
        return mVideoId;
    }

    public void setmVideoId(long mVideoId) {
        this.mVideoId = mVideoId;
    }


}
