/*
 * Holds one flag, set at construction and changeable later, telling receivers whether the
 * day/night theme switch applies.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 切换日夜间模式   发消息通知
 */
public class ChangeThemeEvent {
    private boolean bChange = false;

    public ChangeThemeEvent(boolean bChange) {
        super();
        this.bChange = bChange;
    }

    public boolean isChange() {
        return bChange;
    }

    public void setChange(boolean bChange) {
        this.bChange = bChange;
    }


}
