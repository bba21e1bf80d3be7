/*
 * Describes a video source as ten string fields plus an array V of VideoThreeArrayParcel entries,
 * passed between components as a Parcelable. writeToParcel sends the strings in a fixed order
 * followed by the array. The Parcel constructor reads them in the same order, then turns the
 * untyped array it gets back into a VideoThreeArrayParcel array. VideoThreeParcelUpdate extends
 * this class and appends its own fields after these, so this layout must stay first and unchanged
 * for both classes to read correctly.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 说明: 视频播放的地址
 */
public class VideoThreeParcel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public VideoThreeParcel() {
    }

    /**
     * The ten strings are written in this order and read back in the same order by the
     * constructor; inserting a field on one side only would shift every later value and misplace
     * V.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.formatList);
        dest.writeString(this.formatCodeList);
        dest.writeString(this.thumb);
        dest.writeString(this.ts);
        dest.writeString(this.te);
        dest.writeString(this.TYPE);
        dest.writeString(this.C);
        // writeParcelableArray stores the length and, for each element, its class name and data,
        // and it writes a null V as a null marker; the elements get flags 0 rather than the flags
        // passed in.
        dest.writeParcelableArray(this.V, 0);
    }

    protected VideoThreeParcel(Parcel in) {
        this.source = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.formatList = in.readString();
        this.formatCodeList = in.readString();
        this.thumb = in.readString();
        this.ts = in.readString();
        this.te = in.readString();
        this.TYPE = in.readString();
        this.C = in.readString();
        // readParcelableArray returns a Parcelable[], so copy into the typed array
        Parcelable[] parcelables = in.readParcelableArray(VideoThreeArrayParcel.class.getClassLoader());
        // If the array read back is null, V keeps its default null, so a null array survives the
        // round trip.
        if (parcelables != null) {
            // The copy yields an array whose runtime type is VideoThreeArrayParcel[], whereas
            // casting the Parcelable[] directly would throw ClassCastException; any element of
            // another type would throw ArrayStoreException here.
            this.V = Arrays.copyOf(parcelables, parcelables.length, VideoThreeArrayParcel[].class);
        }
    }

    /**
     * VideoThreeParcelUpdate declares its own CREATOR, so this one builds only the base class and
     * drops any subclass fields.
     */
    public static final Creator<VideoThreeParcel> CREATOR = new Creator<VideoThreeParcel>() {
        @Override
        public VideoThreeParcel createFromParcel(Parcel source) {
            return new VideoThreeParcel(source);
        }

        @Override
        public VideoThreeParcel[] newArray(int size) {
            return new VideoThreeParcel[size];
        }
    };

    private String source;
    private String url;
    private String title;
    private String formatList;
    private String formatCodeList;
    private String thumb;
    private String ts;
    private String te;
    private String TYPE;


    private String C;

    /**
     * May be null, and getV and setV hand out and store the array itself, so changes made through
     * either are shared with this object.
     */
    private VideoThreeArrayParcel[] V;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormatList() {
        return formatList;
    }

    public void setFormatList(String formatList) {
        this.formatList = formatList;
    }

    public String getFormatCodeList() {
        return formatCodeList;
    }

    public void setFormatCodeList(String formatCodeList) {
        this.formatCodeList = formatCodeList;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getTe() {
        return te;
    }

    public void setTe(String te) {
        this.te = te;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public VideoThreeArrayParcel[] getV() {
        return V;
    }

    public void setV(VideoThreeArrayParcel[] V) {
        this.V = V;
    }

    /**
     * V is printed first; Arrays.toString prints null for a null array and otherwise each
     * element's own toString, and a null string field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "VideoThreeParcel{" +
                "V=" + Arrays.toString(V) +
                ", source='" + source + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", formatList='" + formatList + '\'' +
                ", formatCodeList='" + formatCodeList + '\'' +
                ", thumb='" + thumb + '\'' +
                ", ts='" + ts + '\'' +
                ", te='" + te + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", C='" + C + '\'' +
                '}';
    }
}
