package com.braneren.rrmj.society.function.main.event;

/**
 * 刷新接口(页面)，更新频道接口(刷新数据)
 */
public class RefreshRecommendChannelEvent {
}
