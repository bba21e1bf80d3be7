/*
 * Holds one ranking line (a user id, nickname, head image link and silver amount), flattened
 * straight into a Parcel without an id base class.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a video's tip (silver) ranking.
 */
public class PlayTourRankingParcel implements Parcelable {
    /**
     * Unlike the IDentityParcel subclasses, this class keeps its own userId and writes it first
     * itself.
     */
    private long userId;
    private String nickName;
    private String headImgUrl;
    private int silver;

    public PlayTourRankingParcel() {
    }

    /**
     * Reads long, string, string, int: the exact sequence writeToParcel writes. Changing only one
     * side would misread every later field.
     */
    protected PlayTourRankingParcel(Parcel in) {
        userId = in.readLong();
        nickName = in.readString();
        headImgUrl = in.readString();
        silver = in.readInt();
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getSilver() {
        return silver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeInt(silver);
    }

    /**
     * Kept public, static and named CREATOR because Android finds it by that name when rebuilding.
     */
    public static final Creator<PlayTourRankingParcel> CREATOR = new Creator<PlayTourRankingParcel>() {
        @Override
        public PlayTourRankingParcel createFromParcel(Parcel in) {
            return new PlayTourRankingParcel(in);
        }

        @Override
        public PlayTourRankingParcel[] newArray(int size) {
            return new PlayTourRankingParcel[size];
        }
    };
}
