/*
 * Carries one int, fromClick, which defaults to 0 until setFromClick is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 * function:去重
 */
public class DistinctEvent {
    private int fromClick;

    public int getFromClick() {
        return fromClick;
    }

    public void setFromClick(int fromClick) {
        this.fromClick = fromClick;
    }


}
