package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A season offered for subscription.
 */
public class SeasonSubsrcibeParcel extends IDentityParcel {
    private String title;
    private String cover;

    public SeasonSubsrcibeParcel() {
    }

    protected SeasonSubsrcibeParcel(Parcel in) {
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

    public static final Creator<SeasonSubsrcibeParcel> CREATOR = new Creator<SeasonSubsrcibeParcel>() {
        @Override
        public SeasonSubsrcibeParcel createFromParcel(Parcel in) {
            return new SeasonSubsrcibeParcel(in);
        }

        @Override
        public SeasonSubsrcibeParcel[] newArray(int size) {
            return new SeasonSubsrcibeParcel[size];
        }
    };
}
