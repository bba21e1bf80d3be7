/*
 * Carries the display fields of a followable user or star on top of the id inherited from
 * IDentityParcel, and parcels them. The Parcel constructor and writeToParcel both hand off to the
 * superclass first, so the id sits at the front of the parcel. The fields here follow in one fixed
 * order. The follow flag has the only setter, so it is the one field that can change after the
 * object is built.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user or star in the "add follow" lists of the dynamics screens.
 */
public class ActiveListParcel extends IDentityParcel {
    private String name;
    private String nickName;
    private String headUrl;
    private String headImgUrl;
    private String roleName;
    private String sign;
    private boolean isConfirmed;
    /**
     * Follow state. setbFocus is the only mutator in the class, and the value is parcelled as one
     * byte.
     */
    private boolean bFocus;

    public ActiveListParcel() {
    }

    protected ActiveListParcel(Parcel in) {
        // Must run first. writeToParcel writes the inherited id before anything else, so reading
        // in any other order would shift every field after it.
        super(in);
        name = in.readString();
        nickName = in.readString();
        headUrl = in.readString();
        headImgUrl = in.readString();
        roleName = in.readString();
        sign = in.readString();
        // The two flags are read back as bytes; any non-zero value means true.
        isConfirmed = in.readByte() != 0;
        bFocus = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSign() {
        return sign;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isbFocus() {
        return bFocus;
    }

    public void setbFocus(boolean bFocus) {
        this.bFocus = bFocus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(headUrl);
        dest.writeString(headImgUrl);
        dest.writeString(roleName);
        dest.writeString(sign);
        dest.writeByte(isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeByte(bFocus ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ActiveListParcel> CREATOR = new Creator<ActiveListParcel>() {
        @Override
        public ActiveListParcel createFromParcel(Parcel in) {
            return new ActiveListParcel(in);
        }

        @Override
        public ActiveListParcel[] newArray(int size) {
            return new ActiveListParcel[size];
        }
    };
}
