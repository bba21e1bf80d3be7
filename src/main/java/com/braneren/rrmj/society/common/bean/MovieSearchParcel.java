/*
 * Carries one search hit's title, brief, cover, media type and view count after the inherited id,
 * and parcels them. The four strings and the long are read in exactly the order they are written,
 * right after the superclass's id. Adding or reordering a field on only one side would misalign
 * every read after it.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A series or film found by search.
 */
public class MovieSearchParcel extends IDentityParcel {
    private String title;
    private String brief;
    private String cover;
    private String mediaType;
    /**
     * A long, so view counts beyond the int range survive the parcel round trip.
     */
    private long viewCount;

    public MovieSearchParcel() {
    }

    protected MovieSearchParcel(Parcel in) {
        super(in);
        title = in.readString();
        brief = in.readString();
        cover = in.readString();
        mediaType = in.readString();
        viewCount = in.readLong();
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public String getMediaType() {
        return mediaType;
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
        dest.writeString(brief);
        dest.writeString(cover);
        dest.writeString(mediaType);
        // This writeLong must pair with readLong in the Parcel constructor; mixing widths would
        // shift the read position.
        dest.writeLong(viewCount);
    }

    public static final Creator<MovieSearchParcel> CREATOR = new Creator<MovieSearchParcel>() {
        @Override
        public MovieSearchParcel createFromParcel(Parcel in) {
            return new MovieSearchParcel(in);
        }

        @Override
        public MovieSearchParcel[] newArray(int size) {
            return new MovieSearchParcel[size];
        }
    };
}
