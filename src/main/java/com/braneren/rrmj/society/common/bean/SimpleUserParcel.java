/*
 * Holds a short user profile (role info, nickname, avatar URL, confirmation flag, sign and level
 * string) and moves it through Android Parcels after the IDentityParcel parent's data. It also
 * derives size variants of the avatar URL. Each getHeadImgUrlS, B, M or O call rebuilds headImgUrl
 * from the pieces returned by getHeadImgUrlFront and getHeadImgUrlBehind, swapping the letter just
 * before the first underscore for its own letter. If any step throws, it falls back to the
 * unchanged URL. The Parcel constructor reads the six fields in the order writeToParcel writes
 * them.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleUserParcel extends IDentityParcel implements Parcelable {
    private String roleInfo;
    private String nickName;
    private String headImgUrl;
    private boolean isConfirmed;
    private String sign = "";
    private String level = "";

    public SimpleUserParcel() {
        super();
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    /**
     * setConfirmed and setIsConfirmed both write the same field and are interchangeable.
     */
    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Keeps the text before the first underscore minus its last character: "pic/u1s_9.jpg" splits
     * into "pic/u1s" and "9.jpg" and yields "pic/u1". A null or empty headImgUrl throws here, and
     * the callers below catch it.
     */
    public String getHeadImgUrlFront() {
        String[] split = headImgUrl.split("_");
        return split[0].substring(0, split[0].length() - 1);
    }

    /**
     * Returns the text between the first and second underscore. With no underscore, split yields
     * one element and index 1 throws, and anything after a second underscore is not included.
     */
    public String getHeadImgUrlBehind() {
        String[] split = headImgUrl.split("_");
        return split[1];
    }

    /**
     * With the example above this gives "pic/u1s_9.jpg". Catching Exception covers null, empty and
     * underscore-free URLs by returning headImgUrl as is, possibly null.
     */
    public String getHeadImgUrlS() {
        String realUrl;
        try {
            realUrl = getHeadImgUrlFront() + "s_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            realUrl = headImgUrl;
        }

        return realUrl;
    }

    public String getHeadImgUrlB() {
        String realUrl;
        try {
            // Same pattern with "b_", so "pic/u1s_9.jpg" becomes "pic/u1b_9.jpg".
            realUrl = getHeadImgUrlFront() + "b_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            realUrl = headImgUrl;
        }

        return realUrl;
    }

    public String getHeadImgUrlM() {
        String realUrl;
        try {
            realUrl = getHeadImgUrlFront() + "m_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            realUrl = headImgUrl;
        }

        return realUrl;
    }

    public String getHeadImgUrlO() {
        String realUrl;
        try {
            realUrl = getHeadImgUrlFront() + "o_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            realUrl = headImgUrl;
        }

        return realUrl;
    }

    @Override
    public String toString() {
        // Leaves out roleInfo and the parent's fields.
        return "SimpleUserParcel{" +
                "nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", sign='" + sign + '\'' +
                ", level='" + level + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.roleInfo);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
        dest.writeByte(this.isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.sign);
        dest.writeString(this.level);
    }

    protected SimpleUserParcel(Parcel in) {
        super(in);
        this.roleInfo = in.readString();
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.isConfirmed = in.readByte() != 0;
        this.sign = in.readString();
        this.level = in.readString();
    }

    public static final Parcelable.Creator<SimpleUserParcel> CREATOR = new Parcelable.Creator<SimpleUserParcel>() {
        @Override
        public SimpleUserParcel createFromParcel(Parcel source) {
            return new SimpleUserParcel(source);
        }

        @Override
        public SimpleUserParcel[] newArray(int size) {
            return new SimpleUserParcel[size];
        }
    };
}
