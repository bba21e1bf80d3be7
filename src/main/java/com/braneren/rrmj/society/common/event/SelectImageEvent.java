/*
 * Same shape as SelectAllImageEvent: one int id, 0 until setId is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 选中一张图片的消息
 */
public class SelectImageEvent {
    private int id;

    public SelectImageEvent() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
