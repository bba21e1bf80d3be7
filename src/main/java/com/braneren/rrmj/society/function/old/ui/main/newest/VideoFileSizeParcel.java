/*
 * Describes one quality option of a video, a quality label plus a file size, and carries it across
 * Parcels inside MainNewestItemParcel's list. The superclass fields are written first, then
 * playQuality, then fileSize. The Parcel constructor reads them back in that same order.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.TimeInfoParcel;

/**
 * 视频文件大小信息Bean
 */
public class VideoFileSizeParcel extends TimeInfoParcel implements Parcelable {

    /**播放清晰度*/
    private String playQuality;
    /**文件大小*/
    private long fileSize;

    public String getPlayQuality() {
        return playQuality;
    }

    public void setPlayQuality(String playQuality) {
        this.playQuality = playQuality;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(playQuality);
        dest.writeLong(fileSize);
    }

    /**
     * MainNewestItemParcel uses this creator in createTypedArrayList to rebuild each list element.
     */
    public static final Creator<VideoFileSizeParcel> CREATOR = new Creator<VideoFileSizeParcel>() {
        @Override
        public VideoFileSizeParcel createFromParcel(Parcel in) {
            return new VideoFileSizeParcel(in);
        }

        @Override
        public VideoFileSizeParcel[] newArray(int size) {
            return new VideoFileSizeParcel[size];
        }
    };

    public VideoFileSizeParcel() {
    }

    /**
     * Must mirror writeToParcel exactly. Reading fileSize before playQuality would misread both
     * values and every field after them.
     */
    protected VideoFileSizeParcel(Parcel in) {
        super(in);
        playQuality = in.readString();
        fileSize = in.readLong();
    }

    @Override
    public String toString() {
        return "VideoFileSizeParcel{" +
                "playQuality='" + playQuality + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }
}
