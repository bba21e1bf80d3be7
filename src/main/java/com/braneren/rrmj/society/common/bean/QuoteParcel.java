/*
 * Parcels only the id inherited from IDentityParcel, and has its own CREATOR so an object rebuilt
 * from a parcel has this type.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The object an activity quotes.
 */
public class QuoteParcel extends IDentityParcel {

    public QuoteParcel() {
    }

    protected QuoteParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing past the superclass's id, matching the Parcel constructor, which reads
     * nothing past super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<QuoteParcel> CREATOR = new Creator<QuoteParcel>() {
        @Override
        public QuoteParcel createFromParcel(Parcel in) {
            return new QuoteParcel(in);
        }

        @Override
        public QuoteParcel[] newArray(int size) {
            return new QuoteParcel[size];
        }
    };
}
