/*
 * Event with one int id, set after construction and 0 if never set.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 图片全选的消息
 */
public class SelectAllImageEvent {
    private int id;

    public SelectAllImageEvent() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
