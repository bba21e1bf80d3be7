/*
 * Holds the fields of one ad-slot control entry and flattens them into an Android Parcel so the
 * entry can pass between components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. A Parcel carries no field names, so the two sequences must always
 * change together. Only the refresh flag has a setter, so it is the one value that can change
 * after the object is built, and a later parcel carries the changed value.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad slot's control entry from the ad list: where it shows, in which order, from which SDK, and where a click leads.
 */
public class ADListControlParcel implements Parcelable {
    private String adId;
    private int positionId;
    private String positionName;
    private String sdktype;
    private int sequence;
    private String title;
    private String imageUrl;
    private String targetType;
    private String targetUrl;
    /**
     * Parcelled as a single byte: 1 for true, 0 for false.
     */
    private boolean isNeedRefresh;

    /**
     * Leaves every string null, both ints 0 and the flag false. A null string is written and read
     * back as null, so an empty instance still round-trips.
     */
    public ADListControlParcel() {
    }

    protected ADListControlParcel(Parcel in) {
        adId = in.readString();
        positionId = in.readInt();
        positionName = in.readString();
        sdktype = in.readString();
        sequence = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        targetType = in.readString();
        targetUrl = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isNeedRefresh = in.readByte() != 0;
    }

    public String getAdId() {
        return adId;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSdktype() {
        return sdktype;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean getIsNeedRefresh() {
        return isNeedRefresh;
    }

    public void setIsNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    @Override
    public int describeContents() {
        // 0 says the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeInt(positionId);
        dest.writeString(positionName);
        dest.writeString(sdktype);
        dest.writeInt(sequence);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(targetType);
        dest.writeString(targetUrl);
        dest.writeByte(isNeedRefresh ? (byte) 1 : (byte) 0);
    }

    /**
     * Android finds this field by name when it rebuilds the object, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ADListControlParcel> CREATOR = new Creator<ADListControlParcel>() {
        @Override
        public ADListControlParcel createFromParcel(Parcel in) {
            return new ADListControlParcel(in);
        }

        @Override
        public ADListControlParcel[] newArray(int size) {
            return new ADListControlParcel[size];
        }
    };
}
