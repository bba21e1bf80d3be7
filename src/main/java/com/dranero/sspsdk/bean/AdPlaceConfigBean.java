/*
 * Carries per-placement display settings that arrive with the remote ad configuration as
 * AdWeight.customize: a countdown limit, the relative sizes of the close and skip controls, and a
 * scroll dwell time with a trigger count. All fields stay zero until set.
 */
package com.dranero.sspsdk.bean;

/**
 * 广告效果参数
 */
public class AdPlaceConfigBean {
    private int maxCountTime; // 最大倒计时显示时间
    private float closeSize;  // 关闭广告占比
    private float jumpSize;   // 跳过广告占比
    private int scrolltime;   // 页面滚动停留时间
    private int scrollnum;    // 触发次数

    public int getMaxCountTime() {
        return maxCountTime;
    }

    public void setMaxCountTime(int maxCountTime) {
        this.maxCountTime = maxCountTime;
    }

    public float getCloseSize() {
        return closeSize;
    }

    public void setCloseSize(float closeSize) {
        this.closeSize = closeSize;
    }

    public float getJumpSize() {
        return jumpSize;
    }

    public void setJumpSize(float jumpSize) {
        this.jumpSize = jumpSize;
    }

    public int getScrolltime() {
        return scrolltime;
    }

    public void setScrolltime(int scrolltime) {
        this.scrolltime = scrolltime;
    }

    public int getScrollnum() {
        return scrollnum;
    }

    public void setScrollnum(int scrollnum) {
        this.scrollnum = scrollnum;
    }
}
