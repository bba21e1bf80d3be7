/*
 * Carries one activity notice, with an actionType string, its text, create and update times,
 * author, target and read flag, on top of the fields inherited from IDentityParcel. Serialization
 * is layered: writeToParcel calls the superclass first and the Parcel constructor calls super(in)
 * first. Both then handle this class's own fields in the same fixed order. A new field must be
 * added at the same spot on both sides, or every value after it is read from the wrong bytes.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicParcel extends IDentityParcel implements Parcelable {

    //@ 回复 评论 喜欢 关注 奖励 一级评论 子评论
    public static final String actionType_at = "at";
    /**
     * Known actionType values. actionType is a free String, so a value outside this set is stored
     * and parcelled unchanged.
     */
    public static final String actionType_reply = "reply";
    public static final String actionType_comment = "comment";
    public static final String actionType_like_article = "like";
    public static final String actionType_focus_user = "focus_user";
    public static final String actionType_reward = "reward";
    public static final String actionType_article = "article";
    public static final String actionType_child_comment = "child_comment";

    private String actionType;

    private String content;

    /**
     * createTime and updateTime are longs copied as they are. createTimeStr is a separate
     * ready-made text, and nothing here derives it from them.
     */
    private long createTime;

    private long updateTime;

    private String createTimeStr;

    private AuthorParcel author;

    private TargetParcel target;

    private boolean isRead;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public TargetParcel getTarget() {
        return target;
    }

    public void setTarget(TargetParcel target) {
        this.target = target;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must come first because the constructor reads the inherited part with
        // super(in) before it reads the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.actionType);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.createTimeStr);
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.target, flags);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    public DynamicParcel() {
    }

    protected DynamicParcel(Parcel in) {
        super(in);
        this.actionType = in.readString();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.createTimeStr = in.readString();
        // Each nested parcelable is read with its own class loader. A null author or target that
        // writeParcelable recorded comes back as null.
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.target = in.readParcelable(TargetParcel.class.getClassLoader());
        // Read last, matching the final byte in writeToParcel; 1 becomes true, 0 becomes false.
        this.isRead = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DynamicParcel> CREATOR = new Parcelable.Creator<DynamicParcel>() {
        @Override
        public DynamicParcel createFromParcel(Parcel source) {
            return new DynamicParcel(source);
        }

        @Override
        public DynamicParcel[] newArray(int size) {
            return new DynamicParcel[size];
        }
    };

    @Override
    public String toString() {
        // Debug text built from this class's own fields; the inherited identity fields are not
        // part of it.
        return "DynamicParcel{" +
                "actionType='" + actionType + '\'' +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", author=" + author +
                ", target=" + target +
                '}';
    }
}
