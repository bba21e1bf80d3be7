/*
 * A Parcelable pair of two strings, C and U, with plain accessors; writeToParcel sends C then U
 * and the Parcel constructor reads them back in that order.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明: model
 */
public class VideoThreeArrayParcel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order C then U must match the constructor, and a null string round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.C);
        dest.writeString(this.U);
    }

    public VideoThreeArrayParcel() {
    }

    protected VideoThreeArrayParcel(Parcel in) {
        this.C = in.readString();
        this.U = in.readString();
    }

    public static final Creator<VideoThreeArrayParcel> CREATOR = new Creator<VideoThreeArrayParcel>() {
        @Override
        public VideoThreeArrayParcel createFromParcel(Parcel source) {
            return new VideoThreeArrayParcel(source);
        }

        @Override
        public VideoThreeArrayParcel[] newArray(int size) {
            return new VideoThreeArrayParcel[size];
        }
    };

    private String C;
    private String U;

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getU() {
        return U;
    }

    public void setU(String U) {
        this.U = U;
    }
}
