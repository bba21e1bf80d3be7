package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The object a favourite points to.
 */
public class FavoListOriParcel extends IDentityParcel {
    private String title;
    private String cover;

    public FavoListOriParcel() {
    }

    protected FavoListOriParcel(Parcel in) {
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

    public static final Creator<FavoListOriParcel> CREATOR = new Creator<FavoListOriParcel>() {
        @Override
        public FavoListOriParcel createFromParcel(Parcel in) {
            return new FavoListOriParcel(in);
        }

        @Override
        public FavoListOriParcel[] newArray(int size) {
            return new FavoListOriParcel[size];
        }
    };
}
