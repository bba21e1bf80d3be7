/*
 * Carries one visibility flag fixed at construction and read through getIsVisibleToUser; there is
 * no setter, so each visibility change needs a new instance.
 */
package com.braneren.rrmj.society.common.event;

/**
 * function:用来解决由ActivityGroup而来之后，里面的fragment在onHiddenChanged()调用时间要比onResume()调用时间早的问题
 * 在ActivityGroup中重写onWindowFocusChanged()方法，来使里面被认为不显示(hide)的fragment重新得到这个显示的哄好
 */
public class WidowsVisibleHintEvent {
    private boolean isVisibleToUser;

    public WidowsVisibleHintEvent(boolean isVisibleToUser) {
        super();
        this.isVisibleToUser = isVisibleToUser;
    }

    public boolean getIsVisibleToUser() {
        return isVisibleToUser;
    }


}
