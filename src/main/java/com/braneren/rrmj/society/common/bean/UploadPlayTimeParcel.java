/*
 * Holds one play-time record as eight string fields that travel through an Android Parcel. Callers
 * set the fields through setters, writeToParcel writes them in declaration order, and CREATOR
 * hands a Parcel to the protected constructor, which reads them back in that same order. Every
 * value, including playTime and playDuration, is a String, so this class applies no numeric check
 * or unit.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One play-time record uploaded to the server.
 */
public class UploadPlayTimeParcel implements Parcelable {
    private String objId;
    private String type;
    private String userId;
    private String deviceId;
    private String clientType;
    private String clientVersion;
    private String playTime;
    private String playDuration;

    public UploadPlayTimeParcel() {
    }

    /**
     * The read order must mirror writeToParcel exactly. A field added to one method and not the
     * other misaligns every string after it.
     */
    protected UploadPlayTimeParcel(Parcel in) {
        objId = in.readString();
        type = in.readString();
        userId = in.readString();
        deviceId = in.readString();
        clientType = in.readString();
        clientVersion = in.readString();
        playTime = in.readString();
        playDuration = in.readString();
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(String playDuration) {
        this.playDuration = playDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps nulls, so any field left unset reads back as null on the other side.
        dest.writeString(objId);
        dest.writeString(type);
        dest.writeString(userId);
        dest.writeString(deviceId);
        dest.writeString(clientType);
        dest.writeString(clientVersion);
        dest.writeString(playTime);
        dest.writeString(playDuration);
    }

    public static final Creator<UploadPlayTimeParcel> CREATOR = new Creator<UploadPlayTimeParcel>() {
        @Override
        public UploadPlayTimeParcel createFromParcel(Parcel in) {
            return new UploadPlayTimeParcel(in);
        }

        @Override
        public UploadPlayTimeParcel[] newArray(int size) {
            return new UploadPlayTimeParcel[size];
        }
    };
}
