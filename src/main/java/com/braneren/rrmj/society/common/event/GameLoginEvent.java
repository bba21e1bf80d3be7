/*
 * Event naming the third-party platform for the login, as a Umeng SHARE_MEDIA value fixed at
 * construction.
 */
package com.braneren.rrmj.society.common.event;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 游戏页请求第三方登录的消息
 */
public class GameLoginEvent {
    private SHARE_MEDIA platform;


    public GameLoginEvent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
