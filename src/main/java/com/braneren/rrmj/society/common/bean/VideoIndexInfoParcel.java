/*
 * A Parcelable type with no fields of its own: its constructor and writeToParcel only delegate to
 * IDentityParcel, and CREATOR uses that constructor to rebuild instances.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The info block of the TV index page.
 */
public class VideoIndexInfoParcel extends IDentityParcel {

    public VideoIndexInfoParcel() {
    }

    protected VideoIndexInfoParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // New fields belong after this call, read in the same order after super(in).
        super.writeToParcel(dest, flags);
    }

    public static final Creator<VideoIndexInfoParcel> CREATOR = new Creator<VideoIndexInfoParcel>() {
        @Override
        public VideoIndexInfoParcel createFromParcel(Parcel in) {
            return new VideoIndexInfoParcel(in);
        }

        @Override
        public VideoIndexInfoParcel[] newArray(int size) {
            return new VideoIndexInfoParcel[size];
        }
    };
}
