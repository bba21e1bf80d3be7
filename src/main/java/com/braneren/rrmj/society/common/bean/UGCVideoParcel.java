/*
 * Bundles what a video detail screen shows into one object that can cross Android component
 * boundaries as a Parcel: page number, a role string, hot and regular comments, subject and album
 * views, the video's detail, a reward ranking and recommended videos. Every field except page and
 * headerRole starts non-null, so a freshly built instance can be read without null checks on
 * those. writeToParcel appends fields after the parent's, and the Parcel constructor reads them
 * back in the same order. Nested parcels such as UGCVideoDetailParcel write themselves inside this
 * stream.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页面的bean
 */

public class UGCVideoParcel extends IDentityParcel implements Parcelable {
    private int page;
    private String headerRole;
    /**
     * Default empty lists and objects keep the getters non-null until a setter or unparceling
     * replaces them. A null written by writeTypedList or writeParcelable comes back as null.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<>();
    private List<CommentParcel> commentList = new ArrayList<>();
    private SubjectViewParcel subjectDetailView = new SubjectViewParcel();
    private SubjectViewParcel albumDetailView = new SubjectViewParcel();
    private UGCVideoDetailParcel videoDetailView = new UGCVideoDetailParcel();
    private List<RewardUserParcel> silverRankList = new ArrayList<>();
    private List<RecommentViewParcel> recommendVideoList = new ArrayList<>();

    public UGCVideoParcel() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getHeaderRole() {
        return headerRole;
    }

    public void setHeaderRole(String headerRole) {
        this.headerRole = headerRole;
    }

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentParcel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentParcel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentParcel> commentList) {
        this.commentList = commentList;
    }

    public UGCVideoDetailParcel getVideoDetailView() {
        return videoDetailView;
    }

    public void setVideoDetailView(UGCVideoDetailParcel videoDetailView) {
        this.videoDetailView = videoDetailView;
    }

    public SubjectViewParcel getAlbumDetailView() {
        return albumDetailView;
    }

    public void setAlbumDetailView(SubjectViewParcel albumDetailView) {
        this.albumDetailView = albumDetailView;
    }

    public SubjectViewParcel getSubjectDetailView() {
        return subjectDetailView;
    }

    public void setSubjectDetailView(SubjectViewParcel subjectDetailView) {
        this.subjectDetailView = subjectDetailView;
    }

    public List<RewardUserParcel> getSilverRankList() {
        return silverRankList;
    }

    public void setSilverRankList(List<RewardUserParcel> silverRankList) {
        this.silverRankList = silverRankList;
    }

    public List<RecommentViewParcel> getRecommendVideoList() {
        return recommendVideoList;
    }

    public void setRecommendVideoList(List<RecommentViewParcel> recommendVideoList) {
        this.recommendVideoList = recommendVideoList;
    }

    @Override
    public String toString() {
        return "UGCVideoParcel{" +
                "page=" + page +
                ", headerRole='" + headerRole + '\'' +
                ", hotCommentList=" + hotCommentList +
                ", commentList=" + commentList +
                ", videoDetailView=" + videoDetailView +
                ", subjectDetailView=" + subjectDetailView +
                ", silverRankList=" + silverRankList +
                ", recommendVideoList=" + recommendVideoList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.page);
        dest.writeString(this.headerRole);
        dest.writeTypedList(this.hotCommentList);
        dest.writeTypedList(this.commentList);
        // subjectDetailView and albumDetailView share one type, so only their position tells them
        // apart. Swapping these two lines without swapping the reads would exchange subject and
        // album data.
        dest.writeParcelable(this.subjectDetailView, flags);
        dest.writeParcelable(this.albumDetailView, flags);
        // Nests the whole video detail, including its parent's fields, inside this parcel.
        dest.writeParcelable(this.videoDetailView, flags);
        dest.writeTypedList(this.silverRankList);
        dest.writeTypedList(this.recommendVideoList);
    }

    /**
     * Reads fields back in write order after super(in). A list written as null ends up null here
     * rather than empty, because this assignment overwrites the field initializer.
     */
    protected UGCVideoParcel(Parcel in) {
        super(in);
        this.page = in.readInt();
        this.headerRole = in.readString();
        this.hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.commentList = in.createTypedArrayList(CommentParcel.CREATOR);
        // readParcelable uses this class loader to resolve the class name that writeParcelable
        // stored.
        this.subjectDetailView = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        this.albumDetailView = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        this.videoDetailView = in.readParcelable(UGCVideoDetailParcel.class.getClassLoader());
        this.silverRankList = in.createTypedArrayList(RewardUserParcel.CREATOR);
        this.recommendVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
    }

    /**
     * Used by the platform to rebuild instances; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<UGCVideoParcel> CREATOR = new Creator<UGCVideoParcel>() {
        @Override
        public UGCVideoParcel createFromParcel(Parcel source) {
            return new UGCVideoParcel(source);
        }

        @Override
        public UGCVideoParcel[] newArray(int size) {
            return new UGCVideoParcel[size];
        }
    };
}
