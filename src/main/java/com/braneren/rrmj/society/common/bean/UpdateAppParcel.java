/*
 * Holds the result of an app update check and passes it between Android components as a Parcel.
 * The fields are client type and version, a download address, a forced-update flag, a notice text
 * and a numeric version code. The parent's fields are written and read first; versionCode follows,
 * then the other five fields, in the same order on both sides.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateAppParcel extends TimeInfoParcel implements Parcelable {
    /**
     * String fields start empty rather than null, so the getters return non-null text on a new
     * instance. A null set through a setter is written and read back as null.
     */
    private String clientType = "";
    private String clientVersion = "";
    private String downloadUrl = ""; // 下载地址
    private boolean needForceUpdate = false; // 是否强制更新。
    private String updateNotice = ""; // 更新提示
    private int versionCode;

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public void setNeedForceUpdate(boolean needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }

    public String getUpdateNotice() {
        return updateNotice;
    }

    public void setUpdateNotice(String updateNotice) {
        this.updateNotice = updateNotice;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // versionCode goes first, ahead of its place in the declarations, and the constructor
        // reads it first too.
        dest.writeInt(this.versionCode);
        dest.writeString(this.clientType);
        dest.writeString(this.clientVersion);
        dest.writeString(this.downloadUrl);
        // Stored as a 1 or 0 byte; read back as true for any non-zero byte.
        dest.writeByte(this.needForceUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateNotice);
    }

    public UpdateAppParcel() {
    }

    /**
     * Reads back in write order once super(in) has consumed the parent's fields.
     */
    protected UpdateAppParcel(Parcel in) {
        super(in);
        this.versionCode = in.readInt();
        this.clientType = in.readString();
        this.clientVersion = in.readString();
        this.downloadUrl = in.readString();
        this.needForceUpdate = in.readByte() != 0;
        this.updateNotice = in.readString();
    }

    public static final Creator<UpdateAppParcel> CREATOR = new Creator<UpdateAppParcel>() {
        @Override
        public UpdateAppParcel createFromParcel(Parcel source) {
            return new UpdateAppParcel(source);
        }

        @Override
        public UpdateAppParcel[] newArray(int size) {
            return new UpdateAppParcel[size];
        }
    };
}
