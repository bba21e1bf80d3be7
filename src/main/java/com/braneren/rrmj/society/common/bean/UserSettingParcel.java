/*
 * Holds a user's settings on top of TimeInfoParcel and moves them as a Parcelable. writeToParcel
 * writes the superclass part, then userId, the season-update flag as a byte, and receiveLimit. The
 * Parcel constructor reads them back in that same order after super(in).
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户设置详细信息
 */
public class UserSettingParcel extends TimeInfoParcel implements Parcelable {
    private int userId;
    private boolean acceptSeasonUpdate;
    private int receiveLimit;

    public UserSettingParcel() {
    }

    protected UserSettingParcel(Parcel in) {
        super(in);
        userId = in.readInt();
        // A non-zero byte reads as true, matching the 1 that writeToParcel writes for true.
        acceptSeasonUpdate = in.readByte() != 0;
        receiveLimit = in.readInt();
    }

    /**
     * Looked up by name by Android to rebuild instances; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<UserSettingParcel> CREATOR = new Creator<UserSettingParcel>() {
        @Override
        public UserSettingParcel createFromParcel(Parcel in) {
            return new UserSettingParcel(in);
        }

        @Override
        public UserSettingParcel[] newArray(int size) {
            return new UserSettingParcel[size];
        }
    };

    public int getReceiveLimit() {
        return receiveLimit;
    }

    public void setReceiveLimit(int receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public boolean isAcceptSeasonUpdate() {
        return acceptSeasonUpdate;
    }

    public void setAcceptSeasonUpdate(boolean acceptSeasonUpdate) {
        this.acceptSeasonUpdate = acceptSeasonUpdate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(userId);
        dest.writeByte((byte) (acceptSeasonUpdate ? 1 : 0));
        dest.writeInt(receiveLimit);
    }
}
