/*
 * Wraps the user-info part of an API response as a Parcelable. It writes the ResponseBaseParcel
 * fields and then one UserInfoParcel, and the private constructor that CREATOR calls reads them
 * back in that same order.
 */
package com.braneren.rrmj.society.common.net.old.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.UserInfoParcel;

/**
 * 用户信息的响应实体类
 */
public class UserInfoResponseParcel extends ResponseBaseParcel {

    public static final String KEY_USERINFO = "userInfo";

    private UserInfoParcel userInfo;

    public UserInfoResponseParcel() {
    }

    /**
     * @return nothing to output.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private UserInfoResponseParcel(Parcel in) {
        super(in);
        // Uses UserInfoParcel's class loader so the nested object can be rebuilt. This read must
        // stay after super(in) to match the write order in writeToParcel.
        this.userInfo = in.readParcelable(UserInfoParcel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(userInfo, flags);
    }

    public static final Parcelable.Creator<UserInfoResponseParcel> CREATOR = new Parcelable.Creator<UserInfoResponseParcel>() {

        @Override
        public final UserInfoResponseParcel createFromParcel(Parcel in) {
            return new UserInfoResponseParcel(in);
        }

        @Override
        public final UserInfoResponseParcel[] newArray(int size) {
            return new UserInfoResponseParcel[size];
        }

    };

    public UserInfoParcel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoParcel userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Guards against a null payload so toString never throws on it.
        return "UserInfoResponseParcel [userInfo=" + (userInfo == null ? null : userInfo.toString()) + "]";
    }

}
