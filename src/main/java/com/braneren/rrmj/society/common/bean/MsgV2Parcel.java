/*
 * Holds one entry of the v2 message list and carries it between Android components through a
 * Parcel. writeToParcel lets TimeInfoParcel write its own fields first, then appends ids, strings,
 * three byte-encoded flags and three nested parcelables. The protected Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. getActionTypeInt turns the actionType
 * string into a small integer code.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 消息 v2
 */
public class MsgV2Parcel extends TimeInfoParcel implements Parcelable {

    /** 创建人ID（操作对象的创建者） */
    private long appUserId;
    private long noticeUserId;
    private String headImgUrl;
    private boolean isConfirmed;
    private String appUserNickName;
    /** 消息类型  */
    private String actionType;
    private long envId;
    private String envType;
    private String envImgUrl;
    private long issueId;
    private boolean isRead;
    private boolean isDel;

    /**
     * starActiveView is read back with StarActiveParcel's class loader and the other two views
     * with CommentOldParcel's, so a change to any declared type must be matched in the
     * readParcelable calls.
     */
    private StarActiveParcel starActiveView;   // 热照详情
    private CommentOldParcel commentView;  // 评论详情
    private CommentOldParcel actionView;  // 评论点赞详情

    public static final int EnvType_DRAMA_CIRCLE_INT = 0;
    public static final String EnvType_DRAMA_CIRCLE_STR = "DRAMA_CIRCLE";    // 圈子


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.appUserId);
        dest.writeLong(this.noticeUserId);
        dest.writeString(this.headImgUrl);
        // Booleans travel as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.appUserNickName);
        dest.writeString(this.actionType);
        dest.writeLong(this.envId);
        dest.writeString(this.envType);
        dest.writeString(this.envImgUrl);
        dest.writeLong(this.issueId);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDel ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the object, so a null view is written as
        // null and comes back as null.
        dest.writeParcelable(this.starActiveView, 0);
        dest.writeParcelable(this.commentView, 0);
        dest.writeParcelable(this.actionView, 0);
    }

    public MsgV2Parcel() {
    }

    /**
     * super(in) must run first so TimeInfoParcel consumes its fields before appUserId is read from
     * the parcel's current position.
     */
    protected MsgV2Parcel(Parcel in) {
        super(in);
        this.appUserId = in.readLong();
        this.noticeUserId = in.readLong();
        this.headImgUrl = in.readString();
        this.isConfirmed = in.readByte() != 0;
        this.appUserNickName = in.readString();
        this.actionType = in.readString();
        this.envId = in.readLong();
        this.envType = in.readString();
        this.envImgUrl = in.readString();
        this.issueId = in.readLong();
        this.isRead = in.readByte() != 0;
        this.isDel = in.readByte() != 0;
        // Rebuilding the nested objects needs a class loader that can find the app's classes,
        // which is why each one is given its declared type's loader.
        this.starActiveView = in.readParcelable(StarActiveParcel.class.getClassLoader());
        this.commentView = in.readParcelable(CommentOldParcel.class.getClassLoader());
        this.actionView = in.readParcelable(CommentOldParcel.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR on the concrete class when unmarshalling;
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<MsgV2Parcel> CREATOR = new Creator<MsgV2Parcel>() {
        @Override
        public MsgV2Parcel createFromParcel(Parcel source) {
            return new MsgV2Parcel(source);
        }

        @Override
        public MsgV2Parcel[] newArray(int size) {
            return new MsgV2Parcel[size];
        }
    };

    public long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(long appUserId) {
        this.appUserId = appUserId;
    }

    public long getNoticeUserId() {
        return noticeUserId;
    }

    public void setNoticeUserId(long noticeUserId) {
        this.noticeUserId = noticeUserId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getAppUserNickName() {
        return appUserNickName;
    }

    public void setAppUserNickName(String appUserNickName) {
        this.appUserNickName = appUserNickName;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Matches actionType exactly and case-sensitively: ACTIVE gives 1, COMMENT_COMMENT 4,
     * LIKE_ACTIVE 5, LIKE_COMMENT 6. Null, empty, COMMENT_ACTIVE and any other string keep the
     * default 3, so "like_active" also yields 3, and 2 is never returned.
     */
    public int getActionTypeInt() {
        int actionTypeInt = 3;
        if (!TextUtils.isEmpty(actionType)) {
            if (actionType.equals("ACTIVE")) {
                actionTypeInt = 1;
            } else if (actionType.equals("COMMENT_ACTIVE")) {
                // keeps the default value 3
            } else if (actionType.equals("COMMENT_COMMENT")) {
                actionTypeInt = 4;
            } else if (actionType.equals("LIKE_ACTIVE")) {
                actionTypeInt = 5;
            } else if (actionType.equals("LIKE_COMMENT")) {
                actionTypeInt = 6;
            }
        }
        return actionTypeInt;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public long getEnvId() {
        return envId;
    }

    public void setEnvId(long envId) {
        this.envId = envId;
    }

    public String getEnvType() {
        return envType;
    }

    public void setEnvType(String envType) {
        this.envType = envType;
    }

    public String getEnvImgUrl() {
        return envImgUrl;
    }

    public void setEnvImgUrl(String envImgUrl) {
        this.envImgUrl = envImgUrl;
    }

    public long getIssueId() {
        return issueId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public StarActiveParcel getStarActiveView() {
        return starActiveView;
    }

    public void setStarActiveView(StarActiveParcel starActiveView) {
        this.starActiveView = starActiveView;
    }

    public CommentOldParcel getCommentView() {
        return commentView;
    }

    public void setCommentView(CommentOldParcel commentView) {
        this.commentView = commentView;
    }

    public CommentOldParcel getActionView() {
        return actionView;
    }

    public void setActionView(CommentOldParcel actionView) {
        this.actionView = actionView;
    }

    @Override
    public String toString() {
        // Prints only this class's fields; the inherited TimeInfoParcel values do not appear in
        // the text.
        return "MsgV2Parcel{" +
                "appUserId=" + appUserId +
                ", noticeUserId=" + noticeUserId +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", appUserNickName='" + appUserNickName + '\'' +
                ", actionType='" + actionType + '\'' +
                ", envId=" + envId +
                ", envType='" + envType + '\'' +
                ", envImgUrl='" + envImgUrl + '\'' +
                ", issueId=" + issueId +
                ", isRead=" + isRead +
                ", isDel=" + isDel +
                ", starActiveView=" + starActiveView +
                ", commentView=" + commentView +
                ", actionView=" + actionView +
                '}';
    }
}
