/*
 * Event with no fields; the event type alone is the message.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 资讯详情页打赏的消息
 */
public class NewsRewardEvent {

    public NewsRewardEvent() {
    }
}
