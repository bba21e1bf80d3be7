/*
 * Carries four strings (user name, icon URL, usid and platform name) and moves them through
 * Android Parcels. writeToParcel writes them in field order. The private Parcel constructor,
 * reached only through CREATOR, reads them back in that order. The getters and setters are plain
 * field access.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sns平台用户信息
 */
public class SnsUserInfoParcel implements Parcelable {

    private String mUserName;

    private String mIconUrl;

    private String mUsid;

    private String mPlatformName;

    public SnsUserInfoParcel() {
    }

    /**
     * Being private, this constructor is reachable only through CREATOR. Reads must stay in
     * writeToParcel's order, and null strings come back as null.
     */
    private SnsUserInfoParcel(Parcel in) {
        this.mUserName = in.readString();
        this.mIconUrl = in.readString();
        this.mUsid = in.readString();
        this.mPlatformName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUserName);
        dest.writeString(this.mIconUrl);
        dest.writeString(this.mUsid);
        dest.writeString(this.mPlatformName);
    }

    public static final Creator<SnsUserInfoParcel> CREATOR = new Creator<SnsUserInfoParcel>() {
        @Override
        public SnsUserInfoParcel createFromParcel(Parcel source) {
            return new SnsUserInfoParcel(source);
        }

        @Override
        public SnsUserInfoParcel[] newArray(int size) {
            return new SnsUserInfoParcel[size];
        }
    };

    /**
     * Accessor names keep the m prefix of the fields, as in getmUserName.
     */
    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmUsid() {
        return mUsid;
    }

    public void setmUsid(String mUsid) {
        this.mUsid = mUsid;
    }

    public String getmPlatformName() {
        return mPlatformName;
    }

    public void setmPlatformName(String mPlatformName) {
        this.mPlatformName = mPlatformName;
    }

    @Override
    public String toString() {
        return "SnsUserInfoParcel [mUserName=" + mUserName + ", mIconUrl=" + mIconUrl + ", mUsid="
                + mUsid + ", mPlatformName=" + mPlatformName + "]";
    }

}
