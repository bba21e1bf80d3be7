/*
 * Parcels nothing but the id inherited from IDentityParcel. Its own CREATOR makes unparcelling
 * produce this subclass rather than the base type.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The object a favourite points to.
 */
public class FavoListOriParcel extends IDentityParcel {

    public FavoListOriParcel() {
    }

    protected FavoListOriParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only delegates, so the parcel holds exactly the inherited id. Fields added here would need
     * matching writes and reads after the super calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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
