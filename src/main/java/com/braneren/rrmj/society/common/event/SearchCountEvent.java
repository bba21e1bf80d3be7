/*
 * Carries four search-result counts for the search tabs: subtitle groups, videos, season indexes
 * and subjects. The constructor sets all four together and each can be changed singly afterward.
 */
package com.braneren.rrmj.society.common.event;

/**
 *
 *
 * 发消息到主界面，更新搜索tab
 */
public class SearchCountEvent {
 private int zimuzuCount = 0;//字幕组
 private int videoCount;//视频
 private int seasonCount;//季索引
 private int subjectCount;//条目


 /**
  * Argument order is zimuzu, video, season, subject; since all four are ints, swapping two still
  * compiles, so callers must keep this order.
  */
 public SearchCountEvent(int zimuzuCount, int videoCount, int seasonCount, int subjectCount) {
  super();
  this.zimuzuCount = zimuzuCount;
  this.videoCount = videoCount;
  this.seasonCount = seasonCount;
  this.subjectCount = subjectCount;
 }

 public int getSubjectCount() {
  return subjectCount;
 }

 public void setSubjectCount(int subjectCount) {
  this.subjectCount = subjectCount;
 }

 public int getZimuzuCount() {
  return zimuzuCount;
 }

 public void setZimuzuCount(int zimuzuCount) {
  this.zimuzuCount = zimuzuCount;
 }

 public int getVideoCount() {
  return videoCount;
 }

 public void setVideoCount(int videoCount) {
  this.videoCount = videoCount;
 }

 public int getSeasonCount() {
  return seasonCount;
 }

 public void setSeasonCount(int seasonCount) {
  this.seasonCount = seasonCount;
 }


}
