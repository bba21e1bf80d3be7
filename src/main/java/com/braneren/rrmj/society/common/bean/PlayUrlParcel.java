/*
 * Carries the playback details of one episode (episode id, link, site, episode number and two
 * flags) between Android components as a Parcelable. writeToParcel lets the superclass write
 * first, then appends this class's six fields. The Parcel constructor reads the superclass part
 * back with super(in), then reads the same six fields in the same order. CREATOR is what the
 * platform calls to rebuild instances and arrays from a Parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：视频播放时链接Parcel
 */
public class PlayUrlParcel extends IDentityParcel implements Parcelable {

    private String episodeSid; // 对应的剧集id

    private String playLink; // 播放链接

    private String site; // 对应网站

    private int episode; // 播放集数

    private boolean play; // 播放标识

    /**
     * Defaults to false, so an object built with the no-argument constructor reports isNew() as
     * false until setNew is called.
     */
    private boolean isNew = false; // 是否新弄出来的视频源

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getEpisodeSid() {
        return episodeSid;
    }

    public void setEpisodeSid(String episodeSid) {
        this.episodeSid = episodeSid;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.episodeSid);
        dest.writeString(this.playLink);
        dest.writeString(this.site);
        dest.writeInt(this.episode);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.play ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    }

    public PlayUrlParcel() {
    }

    /**
     * Reads must match writeToParcel exactly: superclass data, then episodeSid, playLink, site,
     * episode, play and isNew. A new field has to go in at the same position in both methods, or
     * every later value shifts.
     */
    protected PlayUrlParcel(Parcel in) {
        super(in);
        this.episodeSid = in.readString();
        this.playLink = in.readString();
        this.site = in.readString();
        this.episode = in.readInt();
        this.play = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PlayUrlParcel> CREATOR = new Parcelable.Creator<PlayUrlParcel>() {
        @Override
        public PlayUrlParcel createFromParcel(Parcel source) {
            return new PlayUrlParcel(source);
        }

        @Override
        public PlayUrlParcel[] newArray(int size) {
            return new PlayUrlParcel[size];
        }
    };
}
