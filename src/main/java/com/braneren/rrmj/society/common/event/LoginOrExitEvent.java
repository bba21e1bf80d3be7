/*
 * Event whose single immutable flag is true for a login and false for a logout.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 登录或退出登录的消息
 */
public class LoginOrExitEvent {
    private boolean isLogin;


    public LoginOrExitEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
