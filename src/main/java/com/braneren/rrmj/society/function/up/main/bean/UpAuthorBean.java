/*
 * Read-only author of a video: id, nick name, head image URL and role text.
 */
package com.braneren.rrmj.society.function.up.main.bean;

/**
 * The author of a video.
 */
public class UpAuthorBean {

    private long id;
    private String nickName;
    private String headImgUrl;
    private String roleInfo;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getRoleInfo() {
        return roleInfo;
    }
}
