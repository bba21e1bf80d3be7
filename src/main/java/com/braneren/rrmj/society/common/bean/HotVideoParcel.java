/*
 * Describes a popular video for display, extending TimeInfoParcel. It holds a title, link, view,
 * comment, danmu and play counts, several cover images, an author, two durations, a brief, a
 * category and a check flag. writeToParcel calls the superclass first and then writes its own
 * fields in an order that differs from the declaration order. The Parcel constructor reads
 * super(in) and then the same sequence, ending with duration, categoryId and categoryName. A new
 * field must take the same slot in both methods, or every later value shifts.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热门视频
 */
public class HotVideoParcel extends TimeInfoParcel implements Parcelable {

    private String title;

    private String url;

    /**
     * Kept as a String, unlike the int counts beside it, so whatever text is set is passed through
     * unformatted.
     */
    private String viewCount;

    private int commentCount;

    private String verticalCoverUrl;

    private String horizontalCoverUrl;

    private String horizontalImg;

    private String cover;

    private int danmuCount;

    private AuthorParcel author;

    /**
     * Text form of the length, "00:00" for a new object. videoDuration is a separate int, and
     * nothing here keeps the two in line.
     */
    private String duration = "00:00";

    private int videoDuration;

    private String brief;

    private String categoryId;

    private String categoryName;

    private int playCount;

    /**
     * Selection flag whose setter is named setIsCheck; it is parcelled as one byte.
     */
    private boolean isCheck;

    public HotVideoParcel() {
    }

    protected HotVideoParcel(Parcel in) {
        // Must run first because TimeInfoParcel's fields sit at the front of the parcel.
        super(in);
        this.title = in.readString();
        this.url = in.readString();
        this.viewCount = in.readString();
        this.commentCount = in.readInt();
        this.verticalCoverUrl = in.readString();
        this.horizontalCoverUrl = in.readString();
        this.horizontalImg = in.readString();
        this.cover = in.readString();
        this.danmuCount = in.readInt();
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        // isCheck sits between author and brief in the stream, not at its declared place, matching
        // writeToParcel.
        this.isCheck = in.readByte() != 0;
        this.brief = in.readString();
        this.videoDuration = in.readInt();
        this.playCount = in.readInt();
        // The "00:00" default is replaced here by whatever string was written, including null.
        this.duration = in.readString();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public void setHorizontalImg(String horizontalImg) {
        this.horizontalImg = horizontalImg;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public void setHorizontalCoverUrl(String horizontalCoverUrl) {
        this.horizontalCoverUrl = horizontalCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public void setVerticalCoverUrl(String verticalCoverUrl) {
        this.verticalCoverUrl = verticalCoverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getDanmuCount() {
        return danmuCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first to match super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.viewCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.verticalCoverUrl);
        dest.writeString(this.horizontalCoverUrl);
        dest.writeString(this.horizontalImg);
        dest.writeString(this.cover);
        dest.writeInt(this.danmuCount);
        // author may be null; writeParcelable records that, and the constructor reads it back as
        // null.
        dest.writeParcelable(this.author, flags);
        // Same slot as the read in the constructor; the boolean becomes byte 1 or 0.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.brief);
        dest.writeInt(this.videoDuration);
        dest.writeInt(this.playCount);
        dest.writeString(this.duration);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
    }

    public static final Parcelable.Creator<HotVideoParcel> CREATOR = new Parcelable.Creator<HotVideoParcel>() {
        @Override
        public HotVideoParcel createFromParcel(Parcel source) {
            return new HotVideoParcel(source);
        }

        @Override
        public HotVideoParcel[] newArray(int size) {
            return new HotVideoParcel[size];
        }
    };
}
