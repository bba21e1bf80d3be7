/*
 * Read-only profile data for one account in the lists, holding its id, name, head image, intro,
 * role text and the count from its last update. The subscribe flag is the only field with a
 * setter, so it can change in place while the other fields stay as they were loaded.
 */
package com.braneren.rrmj.society.function.subscribe.main.bean;

/**
 * An up account in the subscription lists.
 */
public class SubscribeUpItemBean {

    private long id;
    private String name;
    private String headImg;
    private String intro;
    private String roleInfo;
    private int lastUpdateCount;
    private boolean isSubscribed;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIntro() {
        return intro;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public int getLastUpdateCount() {
        return lastUpdateCount;
    }

    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }
}
