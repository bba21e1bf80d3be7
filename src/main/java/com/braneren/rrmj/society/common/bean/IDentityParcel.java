/*
 * Stores a single long id and is the base whose Parcel layout every id-carrying subclass extends.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the beans that carry a server id; the id travels first in the parcel.
 */
public class IDentityParcel implements Parcelable {
    /**
     * Stays 0 for objects built with the no-argument constructor until setId is called.
     */
    private long id;

    public IDentityParcel() {
    }

    /**
     * Subclass Parcel constructors call this first, so this one readLong must match the one
     * writeLong below for every subclass's fields to line up.
     */
    protected IDentityParcel(Parcel in) {
        id = in.readLong();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }

    public static final Creator<IDentityParcel> CREATOR = new Creator<IDentityParcel>() {
        @Override
        public IDentityParcel createFromParcel(Parcel in) {
            return new IDentityParcel(in);
        }

        @Override
        public IDentityParcel[] newArray(int size) {
            return new IDentityParcel[size];
        }
    };
}
