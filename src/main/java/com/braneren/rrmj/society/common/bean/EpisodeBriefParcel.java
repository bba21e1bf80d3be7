/*
 * Describes one episode entry in a list with its episode label, text, series id, a play flag, a
 * download state and a play link, passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor move the six fields in one shared order, with the boolean sent as a byte, so
 * the two methods must change together.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EpisodeBriefParcel implements Parcelable {
    /**
     * Values for downloadStatus: 0 not downloaded, 1 downloading, 2 downloaded. setDownloadStatus
     * accepts any int without checking it.
     */
    public static final int DOWNLOADING = 1;

    public static final int DOWNLOADNOT = 0;

    public static final int DOWNLOADED = 2;

    private String episode;
    private String text;
    private String sid;
    /**
     * A new object starts playable and with downloadStatus 2, the DOWNLOADED value. Reading from a
     * Parcel overwrites both defaults.
     */
    private boolean bPlay = true;
    private int downloadStatus = 2;
    private String playLink;

    public EpisodeBriefParcel() {
    }

    protected EpisodeBriefParcel(Parcel in) {
        this.episode = in.readString();
        this.text = in.readString();
        this.sid = in.readString();
        // The byte written as 1 or 0 is turned back into the boolean; any nonzero value counts as
        // playable.
        this.bPlay = in.readByte() != 0;
        this.downloadStatus = in.readInt();
        this.playLink = in.readString();
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isPlay() {
        return bPlay;
    }

    public void setPlay(boolean bPlay) {
        this.bPlay = bPlay;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.episode);
        dest.writeString(this.text);
        dest.writeString(this.sid);
        dest.writeByte(this.bPlay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadStatus);
        dest.writeString(this.playLink);
    }

    public static final Parcelable.Creator<EpisodeBriefParcel> CREATOR = new Parcelable.Creator<EpisodeBriefParcel>() {
        @Override
        public EpisodeBriefParcel createFromParcel(Parcel source) {
            return new EpisodeBriefParcel(source);
        }

        @Override
        public EpisodeBriefParcel[] newArray(int size) {
            return new EpisodeBriefParcel[size];
        }
    };
}
