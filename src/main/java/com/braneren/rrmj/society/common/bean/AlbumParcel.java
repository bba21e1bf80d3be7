/*
 * Carries an album banner's link and type string after the inherited id, written to and read from
 * a Parcel in the same order: id, url, type.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album banner of the index pages.
 */
public class AlbumParcel extends IDentityParcel {
    private String url;
    private String type;

    public AlbumParcel() {
    }

    protected AlbumParcel(Parcel in) {
        super(in);
        url = in.readString();
        type = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position, or
     * every later read is misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(type);
    }

    public static final Creator<AlbumParcel> CREATOR = new Creator<AlbumParcel>() {
        @Override
        public AlbumParcel createFromParcel(Parcel in) {
            return new AlbumParcel(in);
        }

        @Override
        public AlbumParcel[] newArray(int size) {
            return new AlbumParcel[size];
        }
    };
}
