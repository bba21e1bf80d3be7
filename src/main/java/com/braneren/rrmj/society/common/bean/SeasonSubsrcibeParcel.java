/*
 * Adds no fields of its own, so parcelling is entirely the parent's work. The CREATOR below makes
 * unparcelling return a SeasonSubsrcibeParcel rather than the parent type.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A season offered for subscription.
 */
public class SeasonSubsrcibeParcel extends IDentityParcel {

    public SeasonSubsrcibeParcel() {
    }

    protected SeasonSubsrcibeParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written after the parent's fields, so the Parcel constructor reads nothing
        // more either.
        super.writeToParcel(dest, flags);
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
