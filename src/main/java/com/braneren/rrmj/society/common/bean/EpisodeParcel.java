/*
 * Episode record that adds a series id, an episode number and a subtitle text to the identity
 * fields of IDentityParcel. It moves through Parcels by letting the superclass write and read its
 * part first, then handling sid, episodeNo and text in that order.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 剧集对象
 */
public class EpisodeParcel extends IDentityParcel implements Parcelable {

    private String sid;
    private long episodeNo;
    private String text;

    public EpisodeParcel() {
    }

    protected EpisodeParcel(Parcel in) {
        // This call must come before the reads below, mirroring super.writeToParcel running first
        // in writeToParcel.
        super(in);
        this.sid = in.readString();
        // episodeNo is a long on both sides; writing it as an int on one side would misalign text.
        this.episodeNo = in.readLong();
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sid);
        dest.writeLong(this.episodeNo);
        dest.writeString(this.text);
    }

    public static final Parcelable.Creator<EpisodeParcel> CREATOR = new Parcelable.Creator<EpisodeParcel>() {
        @Override
        public EpisodeParcel createFromParcel(Parcel source) {
            return new EpisodeParcel(source);
        }

        @Override
        public EpisodeParcel[] newArray(int size) {
            return new EpisodeParcel[size];
        }
    };

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getEpisodeNo() {
        return episodeNo;
    }

    public void setEpisodeNo(long episodeNo) {
        this.episodeNo = episodeNo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
