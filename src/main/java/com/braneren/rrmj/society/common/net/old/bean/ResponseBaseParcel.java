/*
 * Holds a success flag and an error code and carries them through an Android Parcel. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them: success as one byte,
 * then the code string. Subclasses that add fields must keep this order on both sides.
 */
package com.braneren.rrmj.society.common.net.old.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 响应实体基类: {success, errorCode}
 */
public class ResponseBaseParcel implements Parcelable {

    private boolean success;
    private String errorCode;

    public ResponseBaseParcel() {
    }

    protected ResponseBaseParcel(Parcel in) {
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        this.success = in.readByte() != 0;
        this.errorCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(success ? (byte) 1 : (byte) 0);
        dest.writeString(errorCode);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ResponseBaseParcel [success=" + success + ", errorCode=" + errorCode + "]";
    }
}
