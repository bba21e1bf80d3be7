/*
 * Bundles the results of one combined search: a total count and a result list for each of four
 * kinds (uploaders, videos, movies/TV and subjects). writeToParcel writes the four counts and then
 * the four lists, and the Parcel constructor reads them back in that same order. The counts and
 * the lists are separate values, and nothing in the class ties a count to the size of its list.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 总搜索实体，包括up主，视频(二)，追剧，专题
 */
public class AllSearchParcel implements Parcelable {

    private int uperCount;
    private int videoCount;
    private int movieTvCount;
    private int subjectCount;
    /**
     * The lists start empty, so a freshly constructed instance returns non-null lists; a setter
     * given null, or unparceling a list written as null, can still leave one null.
     */
    private List<MovieSearchParcel> movieTvList = new ArrayList<>();
    private List<SuperVideoPracel> videoList = new ArrayList<>();
    private List<SubjectParcel> subjectList = new ArrayList<>();
    private List<AuthorParcel> uperList = new ArrayList<>();

    public int getUperCount() {
        return uperCount;
    }

    public void setUperCount(int uperCount) {
        this.uperCount = uperCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getMovieTvCount() {
        return movieTvCount;
    }

    public void setMovieTvCount(int movieTvCount) {
        this.movieTvCount = movieTvCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public List<MovieSearchParcel> getMovieTvList() {
        return movieTvList;
    }

    public void setMovieTvList(List<MovieSearchParcel> movieTvList) {
        this.movieTvList = movieTvList;
    }

    public List<SuperVideoPracel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<SuperVideoPracel> videoList) {
        this.videoList = videoList;
    }

    public List<SubjectParcel> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectParcel> subjectList) {
        this.subjectList = subjectList;
    }

    public List<AuthorParcel> getUperList() {
        return uperList;
    }

    public void setUperList(List<AuthorParcel> uperList) {
        this.uperList = uperList;
    }

    @Override
    public String toString() {
        return "AllSearchParcel{" +
                ", uperCount=" + uperCount +
                ", videoCount=" + videoCount +
                ", movieTvCount=" + movieTvCount +
                ", subjectCount=" + subjectCount +
                ", movieTvList=" + movieTvList +
                ", videoList=" + videoList +
                ", subjectList=" + subjectList +
                ", uperList=" + uperList +
                '}';
    }

    public AllSearchParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uperCount);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.movieTvCount);
        dest.writeInt(this.subjectCount);
        // Each list is written as its size followed by its elements; a null list is written as -1.
        dest.writeTypedList(this.movieTvList);
        dest.writeTypedList(this.videoList);
        dest.writeTypedList(this.subjectList);
        dest.writeTypedList(this.uperList);
    }

    /**
     * Reads in the exact write order; createTypedArrayList returns null for a list written as
     * null, which replaces the empty-list defaults.
     */
    protected AllSearchParcel(Parcel in) {
        this.uperCount = in.readInt();
        this.videoCount = in.readInt();
        this.movieTvCount = in.readInt();
        this.subjectCount = in.readInt();
        this.movieTvList = in.createTypedArrayList(MovieSearchParcel.CREATOR);
        this.videoList = in.createTypedArrayList(SuperVideoPracel.CREATOR);
        this.subjectList = in.createTypedArrayList(SubjectParcel.CREATOR);
        this.uperList = in.createTypedArrayList(AuthorParcel.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild AllSearchParcel objects.
     */
    public static final Creator<AllSearchParcel> CREATOR = new Creator<AllSearchParcel>() {
        public AllSearchParcel createFromParcel(Parcel source) {
            return new AllSearchParcel(source);
        }

        public AllSearchParcel[] newArray(int size) {
            return new AllSearchParcel[size];
        }
    };
}
