/*
 * Carries two player-control flags, canContinue and isWrite, each readable and settable
 * separately.
 */
package com.braneren.rrmj.society.common.event;

/**
 * VideoPauseContinueEvent消息，用于控制与重建播放类
 */
public class VideoPauseContinueEvent {
    private boolean canContinue;//控制重建
    private boolean isWrite = false;//控制写入

    /**
     * Sets only canContinue; isWrite keeps its false initializer.
     */
    public VideoPauseContinueEvent(boolean isContinue) {
        super();
        this.canContinue = isContinue;
    }

    /**
     * Defaults to allowing continuation (canContinue true) with isWrite false; the explicit
     * isWrite assignment repeats the initializer.
     */
    public VideoPauseContinueEvent() {
        super();
        this.canContinue = true;
        isWrite = false;
    }

    public boolean isCanContinue() {
        return canContinue;
    }

    public void setCanContinue(boolean canContinue) {
        this.canContinue = canContinue;
    }

    public boolean isWrite() {
        return isWrite;
    }

    public void setWrite(boolean isWrite) {
        this.isWrite = isWrite;
    }


}
