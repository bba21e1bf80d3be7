/*
 * Immutable event pairing a numeric action id with its display text, both fixed by its only
 * constructor.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 排行榜选中一项的消息
 */
public class RankTopEvent {
    private int actionId;
    private String actionText;


    public RankTopEvent(int actionId, String actionText) {
        this.actionId = actionId;
        this.actionText = actionText;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionText() {
        return actionText;
    }
}
