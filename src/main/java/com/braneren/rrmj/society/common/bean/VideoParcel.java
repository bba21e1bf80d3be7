/*
 * A Parcelable type that relies entirely on IDentityParcel. Reading, writing and CREATOR all route
 * through the superclass's Parcel handling, with nothing added locally.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the TV index page.
 */
public class VideoParcel extends IDentityParcel {

    public VideoParcel() {
    }

    protected VideoParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any added field must follow this call and be read after super(in).
        super.writeToParcel(dest, flags);
    }

    public static final Creator<VideoParcel> CREATOR = new Creator<VideoParcel>() {
        @Override
        public VideoParcel createFromParcel(Parcel in) {
            return new VideoParcel(in);
        }

        @Override
        public VideoParcel[] newArray(int size) {
            return new VideoParcel[size];
        }
    };
}
