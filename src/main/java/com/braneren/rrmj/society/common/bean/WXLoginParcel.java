/*
 * Bundles the result of a WeChat sign-in into an immutable Parcelable so it can be handed to
 * another component. The two public constructors differ only in whether unionId is supplied. The
 * Parcel constructor and writeToParcel move all six fields in one shared order, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a WeChat sign-in hands to the page that asked for it.
 */
public class WXLoginParcel implements Parcelable {
    private String openId;
    private String accessToken;
    private String nickName;
    private String headImgUrl;
    private String sex;
    private String unionId;


    /**
     * Leaves unionId null. It is still written and read back as null, so receivers must handle a
     * missing unionId.
     */
    public WXLoginParcel(String openId, String accessToken, String nickName, String headImgUrl, String sex) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.sex = sex;
    }

    /**
     * Delegates the first five fields to the shorter constructor and then adds unionId.
     */
    public WXLoginParcel(String openId, String accessToken, String nickName, String headImgUrl, String sex, String unionId) {
        this(openId, accessToken, nickName, headImgUrl, sex);
        this.unionId = unionId;
    }

    /**
     * The read order matches writeToParcel: unionId comes last on both sides, and a null written
     * there reads back as null.
     */
    protected WXLoginParcel(Parcel in) {
        openId = in.readString();
        accessToken = in.readString();
        nickName = in.readString();
        headImgUrl = in.readString();
        sex = in.readString();
        unionId = in.readString();
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionId() {
        return unionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(accessToken);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(sex);
        dest.writeString(unionId);
    }

    public static final Creator<WXLoginParcel> CREATOR = new Creator<WXLoginParcel>() {
        @Override
        public WXLoginParcel createFromParcel(Parcel in) {
            return new WXLoginParcel(in);
        }

        @Override
        public WXLoginParcel[] newArray(int size) {
            return new WXLoginParcel[size];
        }
    };
}
