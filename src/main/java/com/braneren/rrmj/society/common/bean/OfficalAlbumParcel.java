/*
 * Pairs an official album's name with its HotVideoParcel list after the inherited id, and parcels
 * them as id, name, then list. Each video is nested through HotVideoParcel.CREATOR.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * An official album block of the video index with its videos.
 */
public class OfficalAlbumParcel extends IDentityParcel {
    private String name;
    private List<HotVideoParcel> videoList;

    public OfficalAlbumParcel() {
    }

    protected OfficalAlbumParcel(Parcel in) {
        super(in);
        name = in.readString();
        // A list written as null comes back null, and an empty list comes back as a new empty
        // list.
        videoList = in.createTypedArrayList(HotVideoParcel.CREATOR);
    }

    public String getName() {
        return name;
    }

    public List<HotVideoParcel> getVideoList() {
        return videoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come before the class's own writes so the id sits where super(in) reads it.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeTypedList(videoList);
    }

    public static final Creator<OfficalAlbumParcel> CREATOR = new Creator<OfficalAlbumParcel>() {
        @Override
        public OfficalAlbumParcel createFromParcel(Parcel in) {
            return new OfficalAlbumParcel(in);
        }

        @Override
        public OfficalAlbumParcel[] newArray(int size) {
            return new OfficalAlbumParcel[size];
        }
    };
}
