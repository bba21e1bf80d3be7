/*
 * Carries the detail fields of one user-made video (counts, text, tags, author, play link, cover,
 * file-size entries) and moves them between Android components as a Parcel. writeToParcel lets the
 * parent write its fields first and then appends this class's fields in a fixed order. The Parcel
 * constructor reads them back in exactly that order, and CREATOR is what the platform calls to
 * rebuild an instance. Both sides must be edited together: a field added to one side but not the
 * other shifts every later read.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.function.old.ui.main.newest.VideoFileSizeParcel;

import java.util.ArrayList;
import java.util.List;

public class UGCVideoDetailParcel extends IDentityParcel implements Parcelable {
    private boolean isFavorite = false;// 是否喜欢？添加到了收藏列表
    private int commentCount;
    private String duration;
    private String brief;
    private List<Tag> tagList;
    private AuthorParcel author;
    private String title;
    private String playLink;
    private int viewCount;
    private String cover;
    private int rewardCount;
    private int watchLevel;
    /**
     * Starts as an empty list, so getVideoFileView never returns null on a new object. After
     * unparceling it holds whatever list was written, which is null if null was written, because
     * writeTypedList records a null list and createTypedArrayList returns null for it.
     */
    private List<VideoFileSizeParcel> videoFileView = new ArrayList<>();

    /**
     * Written right after commentCount in the parcel, not in declaration order. Keep it in that
     * slot on both the write and the read side.
     */
    private int favCount; // 点赞数

    public UGCVideoDetailParcel() {
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public void setWatchLevel(int watchLevel) {
        this.watchLevel = watchLevel;
    }

    public List<VideoFileSizeParcel> getVideoFileView() {
        return videoFileView;
    }

    public void setVideoFileView(List<VideoFileSizeParcel> videoFileView) {
        this.videoFileView = videoFileView;
    }

    @Override
    public String toString() {
        return "UGCVideoDetailParcel{" +
                "isFavorite=" + isFavorite +
                ", commentCount=" + commentCount +
                ", duration='" + duration + '\'' +
                ", brief='" + brief + '\'' +
                ", tagList=" + tagList +
                ", author=" + author +
                ", title='" + title + '\'' +
                ", playLink='" + playLink + '\'' +
                ", viewCount=" + viewCount +
                ", cover='" + cover + '\'' +
                ", rewardCount=" + rewardCount +
                ", watchLevel=" + watchLevel +
                ", videoFileView=" + videoFileView +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before reading its
        // own fields, so this call must stay at the top.
        super.writeToParcel(dest, flags);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.favCount);
        dest.writeString(this.duration);
        dest.writeString(this.brief);
        // Each Tag is written through its own writeToParcel and rebuilt with Tag.CREATOR, so the
        // element type must match on both sides.
        dest.writeTypedList(this.tagList);
        // writeParcelable stores the class name before the data, so the reader needs a class
        // loader that can find AuthorParcel. A null author is written and read back as null.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.title);
        dest.writeString(this.playLink);
        dest.writeInt(this.viewCount);
        dest.writeString(this.cover);
        dest.writeInt(this.rewardCount);
        dest.writeInt(this.watchLevel);
        dest.writeTypedList(this.videoFileView);
    }

    /**
     * Mirrors writeToParcel read for read, with the same order and types. For example, swapping
     * the commentCount and favCount reads would silently exchange the two counts, since both are
     * ints and nothing in the stream marks which is which.
     */
    protected UGCVideoDetailParcel(Parcel in) {
        super(in);
        this.isFavorite = in.readByte() != 0;
        this.commentCount = in.readInt();
        this.favCount = in.readInt();
        this.duration = in.readString();
        this.brief = in.readString();
        this.tagList = in.createTypedArrayList(Tag.CREATOR);
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.title = in.readString();
        this.playLink = in.readString();
        this.viewCount = in.readInt();
        this.cover = in.readString();
        this.rewardCount = in.readInt();
        this.watchLevel = in.readInt();
        this.videoFileView = in.createTypedArrayList(VideoFileSizeParcel.CREATOR);
    }

    /**
     * Rebuilds instances for the platform and for createTypedArrayList in enclosing parcels.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<UGCVideoDetailParcel> CREATOR = new Creator<UGCVideoDetailParcel>() {
        @Override
        public UGCVideoDetailParcel createFromParcel(Parcel source) {
            return new UGCVideoDetailParcel(source);
        }

        @Override
        public UGCVideoDetailParcel[] newArray(int size) {
            return new UGCVideoDetailParcel[size];
        }
    };
}
