/*
 * Holds one list entry, made of an int type code plus a single video or a list of album entries,
 * and passes it through an Android Parcel. The write side and the read side handle type, then the
 * video, then the album list in one fixed order, and CREATOR relies on that order when it rebuilds
 * an instance.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TVMainParcel implements Parcelable {

    /**
     * Values for the type field; this class only stores the chosen value and never branches on it.
     */
    public static final int TYPE_INDEX = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_AD_GOOGLE = 2;
    public static final int TYPE_AD_TENCENT = 3;

    private int type;
    private VideoParcel videoIndexInfoParcel;
    private List<VideoIndexAlbumParcel> videoIndexAlbumParcelList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoParcel getVideoIndexInfoParcel() {
        return videoIndexInfoParcel;
    }

    public void setVideoIndexInfoParcel(VideoParcel videoIndexInfoParcel) {
        this.videoIndexInfoParcel = videoIndexInfoParcel;
    }

    public List<VideoIndexAlbumParcel> getVideoIndexAlbumParcelList() {
        return videoIndexAlbumParcelList;
    }

    public void setVideoIndexAlbumParcelList(List<VideoIndexAlbumParcel> videoIndexAlbumParcelList) {
        this.videoIndexAlbumParcelList = videoIndexAlbumParcelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // Passing 0 instead of flags means the nested video is written without the caller's write
        // flags.
        dest.writeParcelable(this.videoIndexInfoParcel, 0);
        dest.writeTypedList(this.videoIndexAlbumParcelList);
    }

    public TVMainParcel() {
    }

    protected TVMainParcel(Parcel in) {
        this.type = in.readInt();
        this.videoIndexInfoParcel = in.readParcelable(VideoIndexInfoParcel.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so the album list can
        // come back null.
        this.videoIndexAlbumParcelList = in.createTypedArrayList(VideoIndexAlbumParcel.CREATOR);
    }

    public static final Parcelable.Creator<TVMainParcel> CREATOR = new Parcelable.Creator<TVMainParcel>() {
        @Override
        public TVMainParcel createFromParcel(Parcel source) {
            return new TVMainParcel(source);
        }

        @Override
        public TVMainParcel[] newArray(int size) {
            return new TVMainParcel[size];
        }
    };
}
