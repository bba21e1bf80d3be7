/*
 * Holds a recommended group's profile and parcels it on top of TimeInfoParcel. The profile covers
 * name, avatar, level, recommendation text, fan count, confirmation and follow flags, role text
 * and an attached video. writeToParcel writes the superclass data, then this class's fields in an
 * order unlike their declaration order, and the Parcel constructor reads them back in exactly that
 * order. The two flags are boxed Booleans, so they travel via writeValue/readValue and can be
 * null.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 描述：推荐字幕组
 */
public class RecomZimuzuParcel extends TimeInfoParcel implements Parcelable {


    private String nickName; // 推荐字幕组名字
    private String headImgUrl; // 推荐字幕头像

    private String level;

    private String recomWords; // 推荐语
    /**
     * Stored as a double, so it is parcelled with writeDouble/readDouble and can hold fractional
     * values.
     */
    private double fansCount; // 关注数

    /**
     * Boxed with a false default; setIsConfirmed(null) is accepted and comes back as null after
     * parcelling.
     */
    private Boolean isConfirmed = false;
    private String roleInfo;  // 身份信息

    /**
     * Nested Parcelable, written with writeParcelable and read back with VideoDetailParcel's class
     * loader; it is null when none was set.
     */
    private VideoDetailParcel video;

    private Boolean isFocus = false;

    public Boolean getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(Boolean isFocus) {
        this.isFocus = isFocus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRecomWords() {
        return recomWords;
    }

    public void setRecomWords(String recomWords) {
        this.recomWords = recomWords;
    }

    public double getFansCount() {
        return fansCount;
    }

    public void setFansCount(double fansCount) {
        this.fansCount = fansCount;
    }

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public VideoDetailParcel getVideo() {
        return video;
    }

    public void setVideo(VideoDetailParcel video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.level);
        // writeValue tags the value with its type, so null, true and false all round-trip;
        // readValue at the matching position returns it.
        dest.writeValue(this.isConfirmed);
        dest.writeString(this.roleInfo);
        dest.writeDouble(this.fansCount);
        dest.writeString(this.recomWords);
        dest.writeParcelable(this.video, flags);
        dest.writeValue(this.isFocus);
    }

    public RecomZimuzuParcel() {
    }

    /**
     * Reads follow the write order, not the field order: level is followed by isConfirmed,
     * roleInfo, fansCount and recomWords, and isFocus comes last after the video.
     */
    protected RecomZimuzuParcel(Parcel in) {
        super(in);
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.level = in.readString();
        // The cast relies on writeToParcel having put a Boolean or null at this exact position.
        this.isConfirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.roleInfo = in.readString();
        this.fansCount = in.readDouble();
        this.recomWords = in.readString();
        this.video = in.readParcelable(VideoDetailParcel.class.getClassLoader());
        this.isFocus = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<RecomZimuzuParcel> CREATOR = new Creator<RecomZimuzuParcel>() {
        @Override
        public RecomZimuzuParcel createFromParcel(Parcel source) {
            return new RecomZimuzuParcel(source);
        }

        @Override
        public RecomZimuzuParcel[] newArray(int size) {
            return new RecomZimuzuParcel[size];
        }
    };


}
