/*
 * Holds a search-result video (title, cover URL, duration, view-count text and author) and carries
 * it through an Android Parcel after the parent's fields. The author is nested as a Parcelable.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video found by search.
 */
public class SuperVideoPracel extends IDentityParcel {
    private String title;
    private String cover;
    private long duration;
    /**
     * The view count is parcelled and returned as text, not as a number.
     */
    private String viewCount;
    private AuthorParcel author;

    public SuperVideoPracel() {
    }

    protected SuperVideoPracel(Parcel in) {
        super(in);
        title = in.readString();
        cover = in.readString();
        // readLong matches writeLong; mixing value widths would misalign every later field,
        // including the author.
        duration = in.readLong();
        viewCount = in.readString();
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getDuration() {
        return duration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public AuthorParcel getAuthor() {
        return author;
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
        dest.writeLong(duration);
        dest.writeString(viewCount);
        // The author is written last, so its nested data ends the stream and the constructor reads
        // it last.
        dest.writeParcelable(author, flags);
    }

    public static final Creator<SuperVideoPracel> CREATOR = new Creator<SuperVideoPracel>() {
        @Override
        public SuperVideoPracel createFromParcel(Parcel in) {
            return new SuperVideoPracel(in);
        }

        @Override
        public SuperVideoPracel[] newArray(int size) {
            return new SuperVideoPracel[size];
        }
    };
}
