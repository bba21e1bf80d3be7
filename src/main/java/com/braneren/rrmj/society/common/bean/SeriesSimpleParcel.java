/*
 * Pairs a series name with an image URL string and carries both through an Android Parcel after
 * the parent's fields. The constructor reads name and then postUrl, the same order writeToParcel
 * writes them.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A series named by a news item or actor.
 */
public class SeriesSimpleParcel extends IDentityParcel {
    private String name;
    private String postUrl;

    public SeriesSimpleParcel() {
    }

    /**
     * Called by CREATOR; super(in) consumes the parent's part of the parcel before name and
     * postUrl are read.
     */
    protected SeriesSimpleParcel(Parcel in) {
        super(in);
        name = in.readString();
        postUrl = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPostUrl() {
        return postUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order here without changing the constructor would swap name and postUrl on
        // the receiving side.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(postUrl);
    }

    public static final Creator<SeriesSimpleParcel> CREATOR = new Creator<SeriesSimpleParcel>() {
        @Override
        public SeriesSimpleParcel createFromParcel(Parcel in) {
            return new SeriesSimpleParcel(in);
        }

        @Override
        public SeriesSimpleParcel[] newArray(int size) {
            return new SeriesSimpleParcel[size];
        }
    };
}
