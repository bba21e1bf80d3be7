/*
 * Carries one string, isDis, which stays null until setIsDis is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 隐藏视频窗口的消息
 *
 */
public class UGCVideoGoneEvent {
    private String isDis;


    public String getIsDis() {
        return isDis;
    }

    public void setIsDis(String isDis) {
        this.isDis = isDis;
    }


}
