package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad slot's control entry from the ad list: where it shows, in which order, from which SDK, and where a click leads.
 */
public class ADListControlParcel implements Parcelable {
    private String adId;
    private int positionId;
    private String positionName;
    private String sdktype;
    private int sequence;
    private String title;
    private String imageUrl;
    private String targetType;
    private String targetUrl;
    private boolean isNeedRefresh;

    public ADListControlParcel() {
    }

    protected ADListControlParcel(Parcel in) {
        adId = in.readString();
        positionId = in.readInt();
        positionName = in.readString();
        sdktype = in.readString();
        sequence = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        targetType = in.readString();
        targetUrl = in.readString();
        isNeedRefresh = in.readByte() != 0;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getSdktype() {
        return sdktype;
    }

    public void setSdktype(String sdktype) {
        this.sdktype = sdktype;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public boolean getIsNeedRefresh() {
        return isNeedRefresh;
    }

    public void setIsNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeInt(positionId);
        dest.writeString(positionName);
        dest.writeString(sdktype);
        dest.writeInt(sequence);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(targetType);
        dest.writeString(targetUrl);
        dest.writeByte(isNeedRefresh ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ADListControlParcel> CREATOR = new Creator<ADListControlParcel>() {
        @Override
        public ADListControlParcel createFromParcel(Parcel in) {
            return new ADListControlParcel(in);
        }

        @Override
        public ADListControlParcel[] newArray(int size) {
            return new ADListControlParcel[size];
        }
    };
}
