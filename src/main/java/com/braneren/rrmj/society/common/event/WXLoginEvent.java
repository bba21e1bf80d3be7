/*
 * Carries a third-party login result: the Umeng SHARE_MEDIA platform plus separate flags for QQ,
 * WeChat and Weibo.
 */
package com.braneren.rrmj.society.common.event;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方登录的消息
 */
public class WXLoginEvent {
    private SHARE_MEDIA platform;
    /**
     * The three flags are independent and all start false; nothing ties them to platform, so a
     * sender may set any mix and receivers decide which one counts.
     */
    private boolean isLoginQQ = false;
    private boolean isLoginWX = false;
    private boolean isLoginWeibo = false;


    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public boolean isLoginQQ() {
        return isLoginQQ;
    }

    public void setLoginQQ(boolean loginQQ) {
        isLoginQQ = loginQQ;
    }

    public boolean isLoginWX() {
        return isLoginWX;
    }

    public void setLoginWX(boolean loginWX) {
        isLoginWX = loginWX;
    }

    public boolean isLoginWeibo() {
        return isLoginWeibo;
    }

    public void setLoginWeibo(boolean loginWeibo) {
        isLoginWeibo = loginWeibo;
    }
}
