package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of an uploader the user follows.
 */
public class VideoListParcel extends IDentityParcel {
    private String title;
    private String cover;

    public VideoListParcel() {
    }

    protected VideoListParcel(Parcel in) {
        super(in);
        title = in.readString();
        cover = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(cover);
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
