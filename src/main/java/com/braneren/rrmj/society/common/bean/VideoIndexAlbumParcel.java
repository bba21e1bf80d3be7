package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album of the TV index page.
 */
public class VideoIndexAlbumParcel extends IDentityParcel {
    private String title;
    private String url;

    public VideoIndexAlbumParcel() {
    }

    protected VideoIndexAlbumParcel(Parcel in) {
        super(in);
        title = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(url);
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
