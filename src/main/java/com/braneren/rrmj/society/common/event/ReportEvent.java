/*
 * Event holding one long id, 0 until the sender calls setId.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 资讯详情页举报的消息
 */
public class ReportEvent {
    private long id;

    public ReportEvent() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
