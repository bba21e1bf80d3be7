package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * An official album block of the video index with its videos.
 */
public class OfficalAlbumParcel extends IDentityParcel {
    private String title;
    private List<CategoryIndexListParcel> videoList;

    public OfficalAlbumParcel() {
    }

    protected OfficalAlbumParcel(Parcel in) {
        super(in);
        title = in.readString();
        videoList = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CategoryIndexListParcel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CategoryIndexListParcel> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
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
