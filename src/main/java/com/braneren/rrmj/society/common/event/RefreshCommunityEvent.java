/*
 * Immutable event; the int passed to the constructor is the only data receivers can read.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 刷新社区列表的消息，fragmentType 指出刷新哪一个列表
 */
public class RefreshCommunityEvent {
    private int fragmentType;


    public RefreshCommunityEvent(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public int getFragmentType() {
        return fragmentType;
    }
}
