/*
 * Models one message entry: a sender, text content, a target id and type, an action type and a
 * display type. The string constants give named values for targetType, actionType and
 * infoShowType; nothing in this class checks the fields against them. writeToParcel and the Parcel
 * constructor move the fields through a Parcel in matching order after the TimeInfoParcel part.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息 对象
 */
public class MyMessageParcel extends TimeInfoParcel {

    /**
     * 发送者AppUser SqMyMessage 对象
     */
    private AuthorParcel author;
    /**
     * Starts as an empty string so a message built with the no-arg constructor has non-null
     * content; the Parcel constructor replaces it with whatever was written, which is null if null
     * was set.
     */
    private String content = "";
    /**
     * 对象id
     */
    private long targetId;
    /**
     * 对象类型
     */
    private String targetType;
    /**
     * 操作类型
     */
    private String actionType;
    private String infoShowType;

    public static final String TARGETTYPE_ARTICLE = "article";
    public static final String TARGETTYPE_REVIEW = "review";
    public static final String TARGETTYPE_SEASON = "season";
    /**
     * TARGETTYPE_ACTICE and ACTIONTYPE_ACTIVE share the value "active" but apply to different
     * fields.
     */
    public static final String TARGETTYPE_ACTICE = "active";
    public static final String TARGETTYPE_USER = "user";
    public static final String TARGETTYPE_RATING = "rating";
    public static final String TARGETTYPE_INFO_COMMON = "info_common";
    public static final String TARGETTYPE_INFO_IMAGE = "info_image";

    public static final String ACTIONTYPE_LIKE = "like";
    public static final String ACTIONTYPE_REPLY = "reply";
    public static final String ACTIONTYPE_FOCUS_USER = "focus_user";
    public static final String ACTIONTYPE_ACTIVE = "active";
    public static final String ACTIONTYPE_COMMENT = "comment";

    public static final String INFOSHOWTYPE_COMMON = "common";
    public static final String INFOSHOWTYPE_IMAGE = "image";

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getInfoShowType() {
        return infoShowType;
    }

    public void setInfoShowType(String infoShowType) {
        this.infoShowType = infoShowType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.author, 0);
        dest.writeString(this.content);
        dest.writeLong(this.targetId);
        dest.writeString(this.targetType);
        dest.writeString(this.actionType);
        dest.writeString(this.infoShowType);
    }

    public MyMessageParcel() {
    }

    protected MyMessageParcel(Parcel in) {
        super(in);
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.content = in.readString();
        this.targetId = in.readLong();
        this.targetType = in.readString();
        this.actionType = in.readString();
        this.infoShowType = in.readString();
    }

    /**
     * Declared on this class itself because Android looks up CREATOR on the concrete class being
     * unmarshalled.
     */
    public static final Parcelable.Creator<MyMessageParcel> CREATOR = new Parcelable.Creator<MyMessageParcel>() {
        @Override
        public MyMessageParcel createFromParcel(Parcel source) {
            return new MyMessageParcel(source);
        }

        @Override
        public MyMessageParcel[] newArray(int size) {
            return new MyMessageParcel[size];
        }
    };
}
