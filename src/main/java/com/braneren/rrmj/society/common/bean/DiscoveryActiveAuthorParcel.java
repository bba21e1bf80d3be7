/*
 * Carries a discovery activity author's name, role text and link string after the inherited id,
 * and parcels them. Reading and writing both run id, name, roleInfo, url in that order. The
 * superclass is handled first on both sides because it owns the front of the parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author (a star or a user) of a discovery activity.
 */
public class DiscoveryActiveAuthorParcel extends IDentityParcel {
    private String name;
    private String roleInfo;
    /**
     * Kept as a plain String with no parsing, so an empty or null value passes through the parcel
     * unchanged.
     */
    private String url;

    public DiscoveryActiveAuthorParcel() {
    }

    protected DiscoveryActiveAuthorParcel(Parcel in) {
        super(in);
        name = in.readString();
        roleInfo = in.readString();
        url = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(roleInfo);
        dest.writeString(url);
    }

    public static final Creator<DiscoveryActiveAuthorParcel> CREATOR = new Creator<DiscoveryActiveAuthorParcel>() {
        @Override
        public DiscoveryActiveAuthorParcel createFromParcel(Parcel in) {
            return new DiscoveryActiveAuthorParcel(in);
        }

        @Override
        public DiscoveryActiveAuthorParcel[] newArray(int size) {
            return new DiscoveryActiveAuthorParcel[size];
        }
    };
}
