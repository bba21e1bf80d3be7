/*
 * Holds a season number on top of the parent's parcel fields and makes seasons comparable by that
 * number, so a list of them can be put in ascending order with Collections.sort.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A season of a series; seasons sort by season number.
 */
public class SeasonParcel extends IDentityParcel implements Comparable<SeasonParcel> {
    private int seasonNo;

    public SeasonParcel() {
    }

    protected SeasonParcel(Parcel in) {
        super(in);
        seasonNo = in.readInt();
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    @Override
    public int compareTo(SeasonParcel other) {
        // Compares explicitly rather than subtracting, which avoids int overflow; for example,
        // seasonNo 2 against 5 gives -1, and 5 against 5 gives 0.
        return seasonNo < other.seasonNo ? -1 : (seasonNo == other.seasonNo ? 0 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(seasonNo);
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
