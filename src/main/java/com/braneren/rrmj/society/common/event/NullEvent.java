/*
 * Carries no data; only its type is meaningful to receivers.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 空事件
 */
public class NullEvent {
    public NullEvent() {
        super();
    }
}
