/*
 * Carries a followed star's name, head image link, role and follow flag after the inherited id,
 * and parcels them. The follow flag alone has a setter, so it is the only value that can change
 * after building. writeToParcel always writes its current value.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A star the user follows.
 */
public class MyFavoActorParcel extends IDentityParcel {
    private String name;
    private String headUrl;
    private String roleName;
    private boolean isFocus;

    public MyFavoActorParcel() {
    }

    protected MyFavoActorParcel(Parcel in) {
        super(in);
        name = in.readString();
        headUrl = in.readString();
        roleName = in.readString();
        // The flag travels as one byte; any non-zero value reads as true.
        isFocus = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public boolean getIsFocus() {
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
        // The inherited id is written first, mirroring super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(headUrl);
        dest.writeString(roleName);
        dest.writeByte(isFocus ? (byte) 1 : (byte) 0);
    }

    public static final Creator<MyFavoActorParcel> CREATOR = new Creator<MyFavoActorParcel>() {
        @Override
        public MyFavoActorParcel createFromParcel(Parcel in) {
            return new MyFavoActorParcel(in);
        }

        @Override
        public MyFavoActorParcel[] newArray(int size) {
            return new MyFavoActorParcel[size];
        }
    };
}
