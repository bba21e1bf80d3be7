/*
 * A Parcelable type whose whole parcelled content is IDentityParcel's. The protected constructor
 * and writeToParcel just pass through to the superclass, and CREATOR rebuilds from a Parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of an uploader the user follows.
 */
public class VideoListParcel extends IDentityParcel {

    public VideoListParcel() {
    }

    protected VideoListParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the superclass writes; local fields would need adding here and in the constructor.
        super.writeToParcel(dest, flags);
    }

    public static final Creator<VideoListParcel> CREATOR = new Creator<VideoListParcel>() {
        @Override
        public VideoListParcel createFromParcel(Parcel in) {
            return new VideoListParcel(in);
        }

        @Override
        public VideoListParcel[] newArray(int size) {
            return new VideoListParcel[size];
        }
    };
}
