/*
 * Holds one silver log row: its content text, its creation time as a ready-made string, and the
 * coin count. It has no setters, so the fields are filled reflectively.
 */
package com.braneren.rrmj.society.function.me.main.bean;

/**
 * One row of the user's silver (coin) log: what it was for, when, and how many coins.
 */
public class SilverRecordBean {
    private String content;
    private String createTimeStr;
    private int silverCount;

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getSilverCount() {
        return silverCount;
    }
}
