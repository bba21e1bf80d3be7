/*
 * Holds three strings, title, comefrom and targetType, and parcels them after the parent's fields
 * in the same order in both directions.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The object a message or behaviour points to.
 */
public class TargetParcel extends IDentityParcel {
    private String title;
    private String comefrom;
    /**
     * targetType stays a raw string; nothing here checks it against a fixed set of values.
     */
    private String targetType;

    public TargetParcel() {
    }

    protected TargetParcel(Parcel in) {
        super(in);
        title = in.readString();
        comefrom = in.readString();
        targetType = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getComefrom() {
        return comefrom;
    }

    public String getTargetType() {
        return targetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent first, then title, comefrom and targetType, the same order the constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(comefrom);
        dest.writeString(targetType);
    }

    public static final Creator<TargetParcel> CREATOR = new Creator<TargetParcel>() {
        @Override
        public TargetParcel createFromParcel(Parcel in) {
            return new TargetParcel(in);
        }

        @Override
        public TargetParcel[] newArray(int size) {
            return new TargetParcel[size];
        }
    };
}
