/*
 * Holds an uploader's profile header (nickname, head image URL, intro, role info, fan, video and
 * play counts, and an album count) and carries it through an Android Parcel after the parent's
 * fields. Three of the counts are longs and subjectCount is an int, and each parcel call matches
 * its type: writeLong pairs with readLong, and writeInt with readInt.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The page head of an uploader.
 */
public class UperInfoParcel extends IDentityParcel {
    private String nickName;
    private String headImgUrl;
    private String intro;
    private String roleInfo;
    /**
     * Kept as long, so values above Integer.MAX_VALUE (2,147,483,647) are held without overflow.
     */
    private long fansCount;
    private long videoCount;
    private long videoPlayCount;
    private int subjectCount;

    public UperInfoParcel() {
    }

    protected UperInfoParcel(Parcel in) {
        super(in);
        nickName = in.readString();
        headImgUrl = in.readString();
        intro = in.readString();
        roleInfo = in.readString();
        // The three longs are read in the order fans, videos, plays; because all three have the
        // same type, swapping any two in only one method would silently exchange the counts.
        fansCount = in.readLong();
        videoCount = in.readLong();
        videoPlayCount = in.readLong();
        subjectCount = in.readInt();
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

    public String getRoleInfo() {
        return roleInfo;
    }

    public long getFansCount() {
        return fansCount;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public long getVideoPlayCount() {
        return videoPlayCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(intro);
        dest.writeString(roleInfo);
        dest.writeLong(fansCount);
        dest.writeLong(videoCount);
        dest.writeLong(videoPlayCount);
        dest.writeInt(subjectCount);
    }

    public static final Creator<UperInfoParcel> CREATOR = new Creator<UperInfoParcel>() {
        @Override
        public UperInfoParcel createFromParcel(Parcel in) {
            return new UperInfoParcel(in);
        }

        @Override
        public UperInfoParcel[] newArray(int size) {
            return new UperInfoParcel[size];
        }
    };
}
