/*
 * Wraps the clicked recommendation item so a receiver can reload the playback page from it; the
 * field stays null until the setter runs.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.bean.RecommentViewParcel;

/**
 * 点击推荐项 发通知 刷新播放页面
 */
public class ClickRecommendEvent {
    private RecommentViewParcel recommentViewParcel;

    public RecommentViewParcel getRecommentViewParcel() {
        return recommentViewParcel;
    }

    public void setRecommentViewParcel(RecommentViewParcel recommentViewParcel) {
        this.recommentViewParcel = recommentViewParcel;
    }


}
