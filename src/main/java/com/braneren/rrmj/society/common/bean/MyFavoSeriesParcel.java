/*
 * Holds a followed series' names, icon link, community id, article and user counts and follow flag
 * after the inherited id, and flattens them into a Parcel. Both directions use the same order: id,
 * three strings, the long community id, two ints, then the flag byte. The follow flag is the only
 * mutable field, so it is the one value that may differ between two parcels of the same object.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A series the user follows.
 */
public class MyFavoSeriesParcel extends IDentityParcel {
    private String name;
    private String enName;
    private String iconUrl;
    /**
     * A long kept apart from the inherited id; the parcel holds them as two separate longs, the id
     * first and this one after the strings.
     */
    private long communityId;
    private int articleCount;
    private int userCount;
    private boolean isFocus;

    public MyFavoSeriesParcel() {
    }

    protected MyFavoSeriesParcel(Parcel in) {
        super(in);
        name = in.readString();
        enName = in.readString();
        iconUrl = in.readString();
        communityId = in.readLong();
        articleCount = in.readInt();
        userCount = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written below.
        isFocus = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getCommunityId() {
        return communityId;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeString(iconUrl);
        dest.writeLong(communityId);
        dest.writeInt(articleCount);
        dest.writeInt(userCount);
        dest.writeByte(isFocus ? (byte) 1 : (byte) 0);
    }

    public static final Creator<MyFavoSeriesParcel> CREATOR = new Creator<MyFavoSeriesParcel>() {
        @Override
        public MyFavoSeriesParcel createFromParcel(Parcel in) {
            return new MyFavoSeriesParcel(in);
        }

        @Override
        public MyFavoSeriesParcel[] newArray(int size) {
            return new MyFavoSeriesParcel[size];
        }
    };
}
