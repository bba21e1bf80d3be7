/*
 * Read-only holder of five author fields. It has getters and no setters, so values come only from
 * whatever fills the fields directly.
 */
package com.braneren.rrmj.society.function.discovery.bean;

/**
 * 发现列表项的作者
 */
public class AuthorBean {
    private long id;
    private String nickName;
    private String headImgUrl;
    private String level;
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

    public String getLevel() {
        return level;
    }

    public String getRoleInfo() {
        return roleInfo;
    }
}
