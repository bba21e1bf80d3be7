/*
 * Payload-free EventBus event whose type alone routes it to matching onEventMainThread handlers.
 */
package com.braneren.rrmj.society.function.subscribe.main.event;

/**
 * 订阅为空事件
 */
public class SubscribeEmptyEvent {
    public SubscribeEmptyEvent() {
    }
}
