/*
 * Holds what the download dialog needs for one video: an id, a title, a head image URL, a number
 * and a download status. It implements Parcelable directly with no parent fields. Every field has
 * a setter, so an instance can be built and updated field by field, and the receiver sees the
 * values present when writeToParcel ran.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video handed to the download dialog, with its download state there.
 */
public class ToVideoDownloadParcel implements Parcelable {
    private String videoId;
    private String title;
    private String headUrl;
    /**
     * Plain ints, so an instance whose number or status was never set parcels and reads back as 0.
     */
    private int num;
    private int downloadStatus;

    public ToVideoDownloadParcel() {
    }

    protected ToVideoDownloadParcel(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        headUrl = in.readString();
        num = in.readInt();
        downloadStatus = in.readInt();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No super call here: the stream starts with videoId, and the constructor reads in the
        // same order.
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(headUrl);
        dest.writeInt(num);
        dest.writeInt(downloadStatus);
    }

    public static final Creator<ToVideoDownloadParcel> CREATOR = new Creator<ToVideoDownloadParcel>() {
        @Override
        public ToVideoDownloadParcel createFromParcel(Parcel in) {
            return new ToVideoDownloadParcel(in);
        }

        @Override
        public ToVideoDownloadParcel[] newArray(int size) {
            return new ToVideoDownloadParcel[size];
        }
    };
}
