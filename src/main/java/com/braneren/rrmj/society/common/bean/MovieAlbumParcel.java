package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A film album of the film category page.
 */
public class MovieAlbumParcel extends IDentityParcel {
    private String title;
    private String url;

    public MovieAlbumParcel() {
    }

    protected MovieAlbumParcel(Parcel in) {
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

    public static final Creator<MovieAlbumParcel> CREATOR = new Creator<MovieAlbumParcel>() {
        @Override
        public MovieAlbumParcel createFromParcel(Parcel in) {
            return new MovieAlbumParcel(in);
        }

        @Override
        public MovieAlbumParcel[] newArray(int size) {
            return new MovieAlbumParcel[size];
        }
    };
}
