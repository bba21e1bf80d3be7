/*
 * Carries a list of SubscribeUpEntity records, stored and returned by reference; it stays null
 * until setRecommendUpList is called.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.db.SubscribeUpEntity;

import java.util.List;

/**
 * 发送订阅用户列表的消息
 */
public class GetSubscribeUperEvent {
 List<SubscribeUpEntity> recommendUpList;

 public List<SubscribeUpEntity> getRecommendUpList() {
  return recommendUpList;
 }

 public void setRecommendUpList(List<SubscribeUpEntity> recommendUpList) {
  this.recommendUpList = recommendUpList;
 }


}
