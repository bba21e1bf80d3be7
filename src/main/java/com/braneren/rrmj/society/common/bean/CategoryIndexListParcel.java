/*
 * Holds one video entry of a category listing (title, link, counts, brief, author, covers,
 * durations, approval time and per-file size entries) as a Parcelable. Serialization writes
 * TimeInfoParcel's state first, then the fields in a fixed order that the parcel constructor reads
 * back identically. The author is nested through its own CREATOR and the file-size entries through
 * VideoFileSizeParcel.CREATOR. View, danmu and comment counts are kept as strings. The duration
 * exists both as an int and as a string, and the two are set and parcelled independently.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.function.old.ui.main.newest.VideoFileSizeParcel;

import java.util.ArrayList;
import java.util.List;

public class CategoryIndexListParcel extends TimeInfoParcel implements Parcelable {
    private String title;
    private String url;
    private String viewCount;
    private String danmuCount;
    private String commentCount;
    private String brief;
    private AuthorParcel author;
    private String verticalCoverUrl;
    private String horizontalCoverUrl;
    private String cover;
    private int videoDuration;
    private String duration;
    private String approvedTime;
    /**
     * Starts as an empty list for objects built with the no-arg constructor. The parcel
     * constructor replaces it with whatever list was written, which comes back null if null was
     * written.
     */
    private List<VideoFileSizeParcel> videoFileView = new ArrayList<VideoFileSizeParcel>();
    public CategoryIndexListParcel() {
        super();
    }
    protected CategoryIndexListParcel(Parcel in) {
        super(in);
        title = in.readString();
        url = in.readString();
        viewCount = in.readString();
        danmuCount = in.readString();
        commentCount = in.readString();
        brief = in.readString();
        // Passing AuthorParcel's class loader lets Parcel resolve the class name stored by
        // writeParcelable; a null author written earlier reads back as null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        verticalCoverUrl = in.readString();
        horizontalCoverUrl = in.readString();
        cover = in.readString();
        videoDuration = in.readInt();
        duration = in.readString();
        approvedTime = in.readString();
        // Must stay the last read, mirroring writeTypedList at the end of writeToParcel.
        videoFileView = in.createTypedArrayList(VideoFileSizeParcel.CREATOR);
    }
    public static final Creator<CategoryIndexListParcel> CREATOR = new Creator<CategoryIndexListParcel>() {
        @Override
        public CategoryIndexListParcel createFromParcel(Parcel in) {
            return new CategoryIndexListParcel(in);
        }
        @Override
        public CategoryIndexListParcel[] newArray(int size) {
            return new CategoryIndexListParcel[size];
        }
    };
    public String getCover() {
        return cover;
    }
    public void setCover(String cover) {
        this.cover = cover;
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
    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }
    public void setVerticalCoverUrl(String verticalCoverUrl) {
        this.verticalCoverUrl = verticalCoverUrl;
    }
    public String getBrief() {
        return brief;
    }
    public void setBrief(String brief) {
        this.brief = brief;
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
    public String getCommentCount() {
        return commentCount;
    }
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
    public AuthorParcel getAuthor() {
        return author;
    }
    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }
    public String getDanmuCount() {
        return danmuCount;
    }
    public void setDanmuCount(String danmuCount) {
        this.danmuCount = danmuCount;
    }
    /**
     * author and videoFileView are appended through their own toString, so the nested author's
     * fields appear inline; superclass fields are left out.
     */
    public String toString() {
        return "CategoryIndexListParcel{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", danmuCount='" + danmuCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", brief='" + brief + '\'' +
                ", author=" + author +
                ", verticalCoverUrl='" + verticalCoverUrl + '\'' +
                ", horizontalCoverUrl='" + horizontalCoverUrl + '\'' +
                ", cover='" + cover + '\'' +
                ", videoDuration=" + videoDuration +
                ", duration='" + duration + '\'' +
                ", approvedTime='" + approvedTime + '\'' +
                ", videoFileView=" + videoFileView +
                '}';
    }
    public String getApprovedTime() {
        return approvedTime;
    }
    public void setApprovedTime(String approvedTime) {
        this.approvedTime = approvedTime;
    }
    public List<VideoFileSizeParcel> getVideoFileView() {
        return videoFileView;
    }
    public void setVideoFileView(List<VideoFileSizeParcel> videoFileView) {
        this.videoFileView = videoFileView;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(viewCount);
        dest.writeString(danmuCount);
        dest.writeString(commentCount);
        dest.writeString(brief);
        // writeParcelable stores the class name before the author's own data and writes a null
        // marker for a null author; flags are passed on to the author's writeToParcel.
        dest.writeParcelable(author, flags);
        dest.writeString(verticalCoverUrl);
        dest.writeString(horizontalCoverUrl);
        dest.writeString(cover);
        dest.writeInt(videoDuration);
        dest.writeString(duration);
        dest.writeString(approvedTime);
        // Writes the element count followed by each element, or -1 for a null list.
        dest.writeTypedList(videoFileView);
    }
}
