package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A site a season can be watched on.
 */
public class SiteParcel implements Parcelable {
    private String cnSite;
    private String site;

    public SiteParcel() {
    }

    protected SiteParcel(Parcel in) {
        cnSite = in.readString();
        site = in.readString();
    }

    public String getCnSite() {
        return cnSite;
    }

    public void setCnSite(String cnSite) {
        this.cnSite = cnSite;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cnSite);
        dest.writeString(site);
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
