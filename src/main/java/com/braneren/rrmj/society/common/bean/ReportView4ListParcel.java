package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news / review / rating item of a list.
 */
public class ReportView4ListParcel extends TimeInfoParcel {
    private String title;
    private String brief;
    private String seriesName;
    private String bannerUrl;
    private String posterUrl;
    private int commentCount;
    private AuthorParcel author;

    public ReportView4ListParcel() {
    }

    protected ReportView4ListParcel(Parcel in) {
        super(in);
        title = in.readString();
        brief = in.readString();
        seriesName = in.readString();
        bannerUrl = in.readString();
        posterUrl = in.readString();
        commentCount = in.readInt();
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
    }

    public String getTitle() {
        return title;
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

    public int getCommentCount() {
        return commentCount;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(brief);
        dest.writeString(seriesName);
        dest.writeString(bannerUrl);
        dest.writeString(posterUrl);
        dest.writeInt(commentCount);
        dest.writeParcelable(author, flags);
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
