/*
 * Carries the currently playing video's data so receivers can redraw the top detail area; the
 * reference is null until set.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.bean.UGCVideoParcel;

/**
 * 更新播放页顶部视频详情的消息
 */
public class VideoDetailTopChangeEvent {
 private UGCVideoParcel mUserVideoParcel;//当前播放的视频数据

 public UGCVideoParcel getUserVideoParcel() {
  return mUserVideoParcel;
 }

 public void setUserVideoParcel(UGCVideoParcel userVideoParcel) {
  mUserVideoParcel = userVideoParcel;
 }



}
