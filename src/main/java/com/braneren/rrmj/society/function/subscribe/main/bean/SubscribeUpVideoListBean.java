/*
 * Holds one up account as returned in the subscription payload: its profile fields, its
 * subscription flag and its list of latest videos. The presenter walks videoList to emit one row
 * per video, and the recommendation card reads the first bean of a list of these to get the id for
 * opening the up page or for subscribing.
 */
package com.braneren.rrmj.society.function.subscribe.main.bean;

import java.util.List;

public class SubscribeUpVideoListBean {
    private String roleInfo;
    private int lastUpdateCount;
    private String headImg;
    private String name;
    private long id;
    /**
     * Each element becomes one video row in the presenter's list; an empty list adds no rows for
     * this up.
     */
    private List<SubscribeVideoItemBean> videoList;
    private boolean isSubscribed;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    private String intro; //推荐列表 简介字段为intro

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public int getLastUpdateCount() {
        return lastUpdateCount;
    }

    public void setLastUpdateCount(int lastUpdateCount) {
        this.lastUpdateCount = lastUpdateCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<SubscribeVideoItemBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<SubscribeVideoItemBean> videoList) {
        this.videoList = videoList;
    }

    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * The setter name drops the "Is" prefix that the getter carries; both read and write the same
     * isSubscribed field.
     */
    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public String toString() {
        return "SubscribeUpVideoListBean{" +
                "intro='" + intro + '\'' +
                ", roleInfo='" + roleInfo + '\'' +
                ", lastUpdateCount=" + lastUpdateCount +
                ", headImg='" + headImg + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", videoList=" + videoList +
                ", isSubscribed=" + isSubscribed +
                '}';
    }
}
