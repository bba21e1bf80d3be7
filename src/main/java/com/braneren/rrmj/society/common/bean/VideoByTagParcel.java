/*
 * A video entry that extends IDentityParcel with a title, a url, a duration and a view count, all
 * read-only once built. The superclass's data is parcelled first, then these four fields, and
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a tag's video list.
 */
public class VideoByTagParcel extends IDentityParcel {
    private String title;
    private String url;
    private long videoDuration;
    private long viewCount;

    public VideoByTagParcel() {
    }

    /**
     * super(in) must run before the local reads, because writeToParcel writes the superclass's
     * data ahead of title, url and the two longs.
     */
    protected VideoByTagParcel(Parcel in) {
        super(in);
        title = in.readString();
        url = in.readString();
        videoDuration = in.readLong();
        viewCount = in.readLong();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getViewCount() {
        return viewCount;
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
        dest.writeLong(videoDuration);
        dest.writeLong(viewCount);
    }

    public static final Creator<VideoByTagParcel> CREATOR = new Creator<VideoByTagParcel>() {
        @Override
        public VideoByTagParcel createFromParcel(Parcel in) {
            return new VideoByTagParcel(in);
        }

        @Override
        public VideoByTagParcel[] newArray(int size) {
            return new VideoByTagParcel[size];
        }
    };
}
