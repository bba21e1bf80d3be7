/*
 * Carries one special of a list (a name, a brief, a URL and an int type) through an Android Parcel
 * after the parent's fields, with read and write orders that mirror each other.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A special (topic) of the special list.
 */
public class SpecialListParcel extends IDentityParcel {
    private String name;
    private String brief;
    private String url;
    /**
     * A primitive int, so an entry with no type set parcels and reads back as 0.
     */
    private int type;

    public SpecialListParcel() {
    }

    /**
     * Reached through CREATOR when Android rebuilds a list entry from a parcel.
     */
    protected SpecialListParcel(Parcel in) {
        super(in);
        name = in.readString();
        brief = in.readString();
        url = in.readString();
        type = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: parent, name, brief, url, type; the constructor reads the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(brief);
        dest.writeString(url);
        dest.writeInt(type);
    }

    public static final Creator<SpecialListParcel> CREATOR = new Creator<SpecialListParcel>() {
        @Override
        public SpecialListParcel createFromParcel(Parcel in) {
            return new SpecialListParcel(in);
        }

        @Override
        public SpecialListParcel[] newArray(int size) {
            return new SpecialListParcel[size];
        }
    };
}
