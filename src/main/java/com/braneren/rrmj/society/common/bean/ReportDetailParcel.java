/*
 * Holds article-detail data: a comment count, a favorite flag and lists of related series and
 * actors, on top of TimeInfoParcel, and copies it to and from an Android Parcel in one fixed
 * order. The Parcel constructor reads exactly what writeToParcel writes, superclass fields first.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * * 文章详情视图
 */
public class ReportDetailParcel extends TimeInfoParcel implements Parcelable {

    private int commentCount;
    private boolean isFavorite;
    /**
     * Starts as an empty list, so a default-constructed object never returns null here; the
     * setter, or reading a parcel in which the list was written as null, can still make it null.
     */
    private List<SeriesSimpleParcel> seriesViewList = new ArrayList<>();
    /**
     * * 演员
     */
    private List<ActorParcel> actorViewList = new ArrayList<>();

    public int getCommentCount() {
        return commentCount;
    }
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
    public boolean isFavorite() {
        return isFavorite;
    }
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<SeriesSimpleParcel> getSeriesViewList() {
        return seriesViewList;
    }
    public void setSeriesViewList(List<SeriesSimpleParcel> seriesViewList) {
        this.seriesViewList = seriesViewList;
    }

    public List<ActorParcel> getActorViewList() {
        return actorViewList;
    }

    public void setActorViewList(List<ActorParcel> actorViewList) {
        this.actorViewList = actorViewList;
    }

    public ReportDetailParcel() {
    }

    protected ReportDetailParcel(Parcel in) {
        super(in);
        this.commentCount = in.readInt();
        // The flag is stored as one byte; any non-zero value reads as true.
        this.isFavorite = in.readByte() != 0;
        // createTypedArrayList returns null when the parcel recorded a null list (length -1), so
        // this can replace the empty default with null.
        this.seriesViewList = in.createTypedArrayList(SeriesSimpleParcel.CREATOR);
        this.actorViewList = in.createTypedArrayList(ActorParcel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.seriesViewList);
        // Actors are written after series, matching the read order in the Parcel constructor.
        dest.writeTypedList(this.actorViewList);
    }

    public static final Parcelable.Creator<ReportDetailParcel> CREATOR = new Parcelable.Creator<ReportDetailParcel>() {
        @Override
        public ReportDetailParcel createFromParcel(Parcel source) {
            return new ReportDetailParcel(source);
        }

        @Override
        public ReportDetailParcel[] newArray(int size) {
            return new ReportDetailParcel[size];
        }
    };
}
