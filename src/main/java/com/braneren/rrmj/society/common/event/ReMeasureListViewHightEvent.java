/*
 * Carries one flag, given at construction, telling receivers whether to re-measure the list
 * container's height; the false default is overwritten.
 */
package com.braneren.rrmj.society.common.event;

/**
 * function:重新测量列表容器高度的通知
 */
public class ReMeasureListViewHightEvent {
    private boolean bMeasure = false;

    public ReMeasureListViewHightEvent(boolean bMeasure) {
        super();
        this.bMeasure = bMeasure;
    }

    public boolean isMeasure() {
        return bMeasure;
    }

    public void setMeasure(boolean bMeasure) {
        this.bMeasure = bMeasure;
    }


}
