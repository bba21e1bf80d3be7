package com.braneren.rrmj.society.common.event;

/**
 * user-center-fragment 主页面fragment点击底部弹层中  收藏 的标签
 */
public class CollectEvent {

    /**
     * Carries no data; only the event type tells receivers anything.
     */
    public CollectEvent() {
        super();
    }

}
