/*
 * Carries three independent counters for the user's collections (videos, subjects and news items),
 * each defaulting to 0 and filled through its own setter; no total is kept.
 */
package com.braneren.rrmj.society.common.event;

/**
 *
 *
 * 更新“我收藏”的计数
 */
public class MyCollectCountEvent {
 private int videoCount;//收藏视频
 private int subjectCount;//收藏条目
 private int infoCount;//收藏资讯


 public int getVideoCount() {
  return videoCount;
 }

 public void setVideoCount(int videoCount) {
  this.videoCount = videoCount;
 }

 public int getSubjectCount() {
  return subjectCount;
 }

 public void setSubjectCount(int subjectCount) {
  this.subjectCount = subjectCount;
 }

 public int getInfoCount() {
  return infoCount;
 }

 public void setInfoCount(int infoCount) {
  this.infoCount = infoCount;
 }


}
