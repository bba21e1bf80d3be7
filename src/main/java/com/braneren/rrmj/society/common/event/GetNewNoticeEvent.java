/*
 * Carries two counters for the community prompt: the notice count and the count of updates from
 * subscribed uploaders, both given at construction.
 */
package com.braneren.rrmj.society.common.event;

/***
 *
 *
 * 发送社区提示消息指令
 */
public class GetNewNoticeEvent {
 /**
  * The constructor overwrites the 0 initializer, so it has no effect on created instances.
  */
 private int noticeCount=0;
 private int subscribeUperUpdateCount;

 public GetNewNoticeEvent(int noticeCount, int subscribeUperUpdateCount) {
  this.noticeCount = noticeCount;
  this.subscribeUperUpdateCount = subscribeUperUpdateCount;
 }

 public int getSubscribeUperUpdateCount() {
  return subscribeUperUpdateCount;
 }

 public void setSubscribeUperUpdateCount(int subscribeUperUpdateCount) {
  this.subscribeUperUpdateCount = subscribeUperUpdateCount;
 }

 public int getNoticeCount() {
  return noticeCount;
 }

 public void setNoticeCount(int noticeCount) {
  this.noticeCount = noticeCount;
 }
}
