/*
 * Extends a list-item parcel with a brief, a series name, and banner and poster image URLs, all
 * carried as strings. Reading and writing both chain to the parent first, so the subclass's four
 * strings always follow everything the parent puts in the parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A review / rating item of a list. It is a list item as a news one is (title, comment count,
 * author), so the detail screen that keeps its parcel as an InfoView4ListParcel takes it too.
 */
public class ReportView4ListParcel extends InfoView4ListParcel {
    private String brief;
    private String seriesName;
    private String bannerUrl;
    private String posterUrl;

    public ReportView4ListParcel() {
    }

    /**
     * The CREATOR below returns this type; it reads the parent's fields through super(in) and then
     * the four strings in write order.
     */
    protected ReportView4ListParcel(Parcel in) {
        super(in);
        brief = in.readString();
        seriesName = in.readString();
        bannerUrl = in.readString();
        posterUrl = in.readString();
    }

    public String getBrief() {
        return brief;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: parent, brief, seriesName, bannerUrl, posterUrl; keep it in step with the
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(brief);
        dest.writeString(seriesName);
        dest.writeString(bannerUrl);
        dest.writeString(posterUrl);
    }

    public static final Creator<ReportView4ListParcel> CREATOR = new Creator<ReportView4ListParcel>() {
        @Override
        public ReportView4ListParcel createFromParcel(Parcel in) {
            return new ReportView4ListParcel(in);
        }

        @Override
        public ReportView4ListParcel[] newArray(int size) {
            return new ReportView4ListParcel[size];
        }
    };
}
