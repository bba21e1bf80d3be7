/*
 * Read-only header data for an account page: id, nick name, head image URL, intro, score and video
 * count as ints, and a total play count held as a long.
 */
package com.braneren.rrmj.society.function.up.main.bean;

/**
 * An up account's page header.
 */
public class UpBean {

    private long id;
    private String nickName;
    private String headImgUrl;
    private String intro;
    private int score;
    private int videoCount;
    private long videoPlayCount;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getScore() {
        return score;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public long getVideoPlayCount() {
        return videoPlayCount;
    }
}
