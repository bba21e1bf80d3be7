/*
 * Holds one episode update with a series id, episode number, subtitle, play site and its own long
 * id, as a Parcelable with no superclass part. writeToParcel and the Parcel constructor move the
 * five fields in the order sid, episodeNo, text, site, id, so the two must be edited together.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EpisodeParcelUpdate implements Parcelable {
    private static final String TAG = EpisodeParcelUpdate.class.getSimpleName();
    private String sid;
    private long episodeNo;
    private String text;
    private String site;
    private long id;

    public EpisodeParcelUpdate() {
    }

    /**
     * 作品Id
     */
    public void setSid(String sid)  {
        this.sid =sid;
    }
    public String getSid()  {
        return this.sid;
    }

    /**
     * 第几集
     */
    public void setEpisodeNo(long episodeNo)  {
        this.episodeNo =episodeNo;
    }
    public long getEpisodeNo()  {
        return this.episodeNo;
    }

    /**
     * 副标题
     */
    public void setText(String text)  {
        this.text =text;
    }
    public String getText()  {
        return this.text;
    }

    /**
     * 播放站点
     */
    public void setSite(String site)  {
        this.site =site;
    }
    public String getSite()  {
        return this.site;
    }

    /**
     * ID
     */
    public void setId(long id)  {
        this.id =id;

    }
    public long getId()  {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the only contract the constructor relies on; strings may be null
        // and read back as null.
        dest.writeString(this.sid);
        dest.writeLong(this.episodeNo);
        dest.writeString(this.text);
        dest.writeString(this.site);
        dest.writeLong(this.id);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A mismatch would shift
     * every later value, for example reading the text bytes as the site.
     */
    protected EpisodeParcelUpdate(Parcel in) {
        this.sid = in.readString();
        this.episodeNo = in.readLong();
        this.text = in.readString();
        this.site = in.readString();
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<EpisodeParcelUpdate> CREATOR = new Parcelable.Creator<EpisodeParcelUpdate>() {
        @Override
        public EpisodeParcelUpdate createFromParcel(Parcel source) {
            return new EpisodeParcelUpdate(source);
        }

        @Override
        public EpisodeParcelUpdate[] newArray(int size) {
            return new EpisodeParcelUpdate[size];
        }
    };

}
