/*
 * Parcelable type that adds no fields of its own. Everything it carries comes from IDentityParcel,
 * whose constructor and writeToParcel handle the shared data, and CREATOR rebuilds instances
 * through that path.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album of the TV index page.
 */
public class VideoIndexAlbumParcel extends IDentityParcel {

    public VideoIndexAlbumParcel() {
    }

    protected VideoIndexAlbumParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be written after this call and read after super(in).
        super.writeToParcel(dest, flags);
    }

    public static final Creator<VideoIndexAlbumParcel> CREATOR = new Creator<VideoIndexAlbumParcel>() {
        @Override
        public VideoIndexAlbumParcel createFromParcel(Parcel in) {
            return new VideoIndexAlbumParcel(in);
        }

        @Override
        public VideoIndexAlbumParcel[] newArray(int size) {
            return new VideoIndexAlbumParcel[size];
        }
    };
}
