/*
 * Bundles eight int counters, msgCount through subscribeUperUpdateCount, into a Parcelable.
 * writeToParcel and the protected Parcel constructor transfer them as plain ints in the same fixed
 * order, and CREATOR rebuilds the object from that stream.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No counter is derived from another here; msgCount is stored as given and is not kept as the sum
 * of the other seven.
 */
public class MsgCountParcel implements Parcelable {
    private int msgCount;
    private int likeCount;
    private int replyCount;
    private int fansMsgCount;
    private int rewardMsgCount;
    private int systemMsgCount;//系统消息数量
    private int atCount;
    private int subscribeUperUpdateCount;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getFansMsgCount() {
        return fansMsgCount;
    }

    public void setFansMsgCount(int fansMsgCount) {
        this.fansMsgCount = fansMsgCount;
    }

    public int getRewardMsgCount() {
        return rewardMsgCount;
    }

    public void setRewardMsgCount(int rewardMsgCount) {
        this.rewardMsgCount = rewardMsgCount;
    }

    public int getSystemMsgCount() {
        return systemMsgCount;
    }

    public void setSystemMsgCount(int systemMsgCount) {
        this.systemMsgCount = systemMsgCount;
    }

    public int getAtCount() {
        return atCount;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public int getSubscribeUperUpdateCount() {
        return subscribeUperUpdateCount;
    }

    public void setSubscribeUperUpdateCount(int subscribeUperUpdateCount) {
        this.subscribeUperUpdateCount = subscribeUperUpdateCount;
    }

    /**
     * Leaves every counter at 0 until set; the explicit no-arg constructor is needed because
     * declaring the Parcel constructor removes the implicit default one.
     */
    public MsgCountParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eight values are ints, so a write out of order would not fail but would shift the
        // counts into the wrong fields on read.
        dest.writeInt(this.msgCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.fansMsgCount);
        dest.writeInt(this.rewardMsgCount);
        dest.writeInt(this.systemMsgCount);
        dest.writeInt(this.atCount);
        dest.writeInt(this.subscribeUperUpdateCount);
    }

    protected MsgCountParcel(Parcel in) {
        // Reads in the exact order of writeToParcel, from msgCount to subscribeUperUpdateCount.
        this.msgCount = in.readInt();
        this.likeCount = in.readInt();
        this.replyCount = in.readInt();
        this.fansMsgCount = in.readInt();
        this.rewardMsgCount = in.readInt();
        this.systemMsgCount = in.readInt();
        this.atCount = in.readInt();
        this.subscribeUperUpdateCount = in.readInt();
    }

    /**
     * The framework uses this to rebuild instances; newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<MsgCountParcel> CREATOR = new Creator<MsgCountParcel> () {
        @Override
        public MsgCountParcel createFromParcel(Parcel source) {
            return new MsgCountParcel(source);
        }

        @Override
        public MsgCountParcel[] newArray(int size) {
            return new MsgCountParcel[size];
        }
    };
}
