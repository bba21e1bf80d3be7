/*
 * Carries no data; its handlers here respond by requesting the subscription list again.
 */
package com.braneren.rrmj.society.function.subscribe.main.event;

/**
 * 更新订阅事件
 */
public class SubscribeUpdateEvent {
    public SubscribeUpdateEvent() {
    }
}
