/*
 * Carries no data; receiving this type is the entire signal.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 资讯详情页打开打赏列表的消息
 */
public class NewsRewardListEvent {

    public NewsRewardListEvent() {
    }
}
