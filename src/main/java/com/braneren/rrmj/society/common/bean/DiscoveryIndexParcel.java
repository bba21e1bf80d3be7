/*
 * Holds one home-list entry as a Parcelable, with an active payload, an info payload, an int type
 * code and two flags. writeToParcel and the Parcel constructor must stay in step: both handle
 * active, info, type and isFirst in that order. Parcel fields carry no names, so a change in one
 * order would shift every later value.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页列表内容对象
 */
public class DiscoveryIndexParcel implements Parcelable {
    /**
     * Values for type. The class never checks type against them, so any int that is set or read
     * from a parcel is kept as it is.
     */
    public static final int TYPE_INFO = 1;

    public static final int TYPE_TOP = 3;

    public static final Parcelable.Creator<DiscoveryIndexParcel> CREATOR = new Parcelable.Creator<DiscoveryIndexParcel>() {
        @Override
        public DiscoveryIndexParcel createFromParcel(Parcel source) {
            return new DiscoveryIndexParcel(source);
        }

        @Override
        public DiscoveryIndexParcel[] newArray(int size) {
            return new DiscoveryIndexParcel[size];
        }
    };

    private DiscoveryActiveParcel active;

    private InfoView4ListParcel info;

    private int type;

    private boolean isFirst = false;

    /**
     * Kept only in memory. writeToParcel skips it, so an entry rebuilt from a Parcel always starts
     * with false here.
     */
    private boolean isGoogleAD = false;

    public DiscoveryIndexParcel() {
    }

    protected DiscoveryIndexParcel(Parcel in) {
        this.active = in.readParcelable(ActiveParcel.class.getClassLoader());
        this.info = in.readParcelable(InfoView4ListParcel.class.getClassLoader());
        this.type = in.readInt();
        // The boolean travels as one byte, and any nonzero byte reads as true, which matches the 1
        // or 0 written in writeToParcel.
        this.isFirst = in.readByte() != 0;
    }

    public boolean isGoogleAD() {
        return isGoogleAD;
    }

    public void setIsGoogleAD(boolean isGoogleAD) {
        this.isGoogleAD = isGoogleAD;
    }

    public DiscoveryActiveParcel getActive() {
        return active;
    }

    public void setActive(DiscoveryActiveParcel active) {
        this.active = active;
    }

    public InfoView4ListParcel getInfo() {
        return info;
    }

    public void setInfo(InfoView4ListParcel info) {
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.active, flags);
        dest.writeParcelable(this.info, flags);
        dest.writeInt(this.type);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
    }
}
