/*
 * Holds a site's name as two strings, cnSite and enSite, and parcels them directly with no parent
 * class. Parcelable is implemented here, and the stream holds only these two values.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A site a season can be watched on.
 */
public class SiteParcel implements Parcelable {
    private String cnSite;
    private String enSite;

    public SiteParcel() {
    }

    protected SiteParcel(Parcel in) {
        cnSite = in.readString();
        enSite = in.readString();
    }

    public String getCnSite() {
        return cnSite;
    }

    public String getEnSite() {
        return enSite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order, cnSite then enSite, must match the Parcel constructor, or the two names
     * come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cnSite);
        dest.writeString(enSite);
    }

    public static final Creator<SiteParcel> CREATOR = new Creator<SiteParcel>() {
        @Override
        public SiteParcel createFromParcel(Parcel in) {
            return new SiteParcel(in);
        }

        @Override
        public SiteParcel[] newArray(int size) {
            return new SiteParcel[size];
        }
    };
}
