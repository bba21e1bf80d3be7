package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A season of a series.
 */
public class SeasonParcel extends IDentityParcel {
    private int seasonNo;
    private String title;

    public SeasonParcel() {
    }

    protected SeasonParcel(Parcel in) {
        super(in);
        seasonNo = in.readInt();
        title = in.readString();
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(int seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(seasonNo);
        dest.writeString(title);
    }

    public static final Creator<SeasonParcel> CREATOR = new Creator<SeasonParcel>() {
        @Override
        public SeasonParcel createFromParcel(Parcel in) {
            return new SeasonParcel(in);
        }

        @Override
        public SeasonParcel[] newArray(int size) {
            return new SeasonParcel[size];
        }
    };
}
