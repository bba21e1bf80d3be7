/*
 * Extends VideoThreeParcel with a string th, a string-to-string header map and a total file size,
 * and parcels them after all of the parent's fields. writeToParcel calls the parent first and the
 * Parcel constructor calls super(in) first, which keeps both sides aligned. The subclass fields
 * then follow in the order th, HEADER, total_filesize.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 说明: model
 */
public class VideoThreeParcelUpdate extends VideoThreeParcel {

    // 视频文件总大小
    private long total_filesize;
    private String th;
    //url的headers
    private HashMap<String, String> HEADER;

    public void setTh(String th) {
        this.th = th;
    }

    public String getTh() {
        return th;
    }

    public void setHEADER(HashMap<String, String> HEADER) {
        this.HEADER = HEADER;
    }

    public HashMap<String, String> getHEADER() {
        return HEADER;
    }

    public void setTotalFilesize(long total_filesize) {
        this.total_filesize = total_filesize;
    }

    public long getTotalFilesize() {
        return total_filesize;
    }

    public VideoThreeParcelUpdate() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.th);
        // writeMap writes a null map as a null marker and otherwise writes each key and value as
        // generic values, which readHashMap decodes into a new HashMap.
        dest.writeMap(this.HEADER);
        dest.writeLong(this.total_filesize);
    }

    protected VideoThreeParcelUpdate(Parcel in) {
        super(in);
        this.th = in.readString();
        // readHashMap returns an untyped HashMap, so nothing checks that its entries are Strings
        // when it is assigned to HEADER.
        this.HEADER = in.readHashMap(HashMap.class.getClassLoader());
        this.total_filesize = in.readLong();
    }

    /**
     * This CREATOR hides the parent's, so unparceling through VideoThreeParcelUpdate.CREATOR runs
     * the subclass constructor and reads the extra fields too.
     */
    public static final Creator<VideoThreeParcelUpdate> CREATOR = new Creator<VideoThreeParcelUpdate>() {
        @Override
        public VideoThreeParcelUpdate createFromParcel(Parcel source) {
            return new VideoThreeParcelUpdate(source);
        }

        @Override
        public VideoThreeParcelUpdate[] newArray(int size) {
            return new VideoThreeParcelUpdate[size];
        }
    };
}
