/*
 * Carries one video's detail data (counts, text fields, comment lists, tags, a ZimuzuParcel and an
 * AuthorParcel) as a Parcelable so it can pass through an Android Parcel. The parent
 * TimeInfoParcel's fields are written and read first, then this class's fields follow in one fixed
 * order that writeToParcel and the Parcel constructor must share. The fields are plain get/set
 * pairs with no checks. CREATOR rebuilds an instance through the protected constructor.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频的详细信息
 */

public class VideoDetailParcel extends TimeInfoParcel implements Parcelable {
    private int viewCount;//浏览次数
    private int page;
    private String headerRole;
    /**
     * Starts as an empty list, as does commentList below, so a new object hands out non-null
     * lists; after a Parcel round trip it holds whatever was written, which is null if a setter
     * stored null.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<CommentParcel>();//热门评论
    private List<CommentParcel> commentList = new ArrayList<CommentParcel>();//用户评论
    private int watchLevel;//权限等级
    private String duration;//时长
    private long rewardCount;
    private boolean isFavorite;//是否收藏
    private String cover; //封面图片
    private ZimuzuParcel zimuzuParcel;//该视频所属的剧集
    private AuthorParcel author; //作者
    private int playCount;//播放次数
    private int danmuCount;//弹幕数
    private int silverCount;//银币
    private String title;//标题
    private String brief;//简介
    private String playLink;//播放地址
    private String verticalCoverUrl;//竖版封面图片
    private Date uploadTime;//时间
    private int commentCount;//评论数
    /**
     * Unlike the two comment lists, tagList and recomVideoList start null; writeTypedList and
     * createTypedArrayList carry a null list through as null.
     */
    private List<Tag> tagList;
    /**
     * Defaults to an empty string rather than null, but setTags can still store null, and
     * readString gives null back for a written null.
     */
    private String tags = "";
    private List<RecommentViewParcel> recomVideoList;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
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

    public int getWatchLevel() {
        return watchLevel;
    }

    public List<RecommentViewParcel> getRecomVideoList() {
        return recomVideoList;
    }

    public void setRecomVideoList(List<RecommentViewParcel> recomVideoList) {
        this.recomVideoList = recomVideoList;
    }

    public void setWatchLevel(int watchLevel) {
        this.watchLevel = watchLevel;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(long rewardCount) {
        this.rewardCount = rewardCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public ZimuzuParcel getZimuzuParcel() {
        return zimuzuParcel;
    }

    public void setZimuzuParcel(ZimuzuParcel zimuzuParcel) {
        this.zimuzuParcel = zimuzuParcel;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getDanmuCount() {
        return danmuCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public void setVerticalCoverUrl(String verticalCoverUrl) {
        this.verticalCoverUrl = verticalCoverUrl;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Returning 0 declares that the written contents hold no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format, because the constructor reads each value back by
     * position. For example, page, headerRole and viewCount go out in that order even though
     * viewCount is declared first, and the constructor reads them in the same order. Adding,
     * removing or moving a field on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first, matching the super(in) call that opens the constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.page);
        dest.writeString(this.headerRole);
        dest.writeInt(this.viewCount);
        dest.writeTypedList(this.hotCommentList);
        dest.writeTypedList(this.commentList);
        dest.writeInt(this.watchLevel);
        dest.writeString(this.duration);
        dest.writeLong(this.rewardCount);
        dest.writeTypedList(this.recomVideoList);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeString(this.playLink);
        // The Date travels as its epoch milliseconds, and a null uploadTime is sent as -1, which
        // the constructor turns back into null.
        dest.writeLong(this.uploadTime != null ? this.uploadTime.getTime() : -1);
        dest.writeInt(this.playCount);
        dest.writeInt(this.danmuCount);
        dest.writeInt(this.silverCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.cover);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.verticalCoverUrl);
        dest.writeTypedList(this.tagList);
        dest.writeString(this.tags);
        // writeParcelable stores the object's class name ahead of its data and handles null, so
        // the constructor needs a class loader to resolve that name.
        dest.writeParcelable(this.zimuzuParcel, flags);
        dest.writeParcelable(this.author, flags);
    }

    public VideoDetailParcel() {
    }

    /**
     * Expects a Parcel positioned at data written by this class's writeToParcel, and reads every
     * field in exactly that order.
     */
    protected VideoDetailParcel(Parcel in) {
        super(in);
        this.page = in.readInt();
        this.headerRole = in.readString();
        this.viewCount = in.readInt();
        this.hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.commentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.watchLevel = in.readInt();
        this.duration = in.readString();
        this.rewardCount = in.readLong();
        this.recomVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        this.title = in.readString();
        this.brief = in.readString();
        this.playLink = in.readString();
        long tmpUploadTime = in.readLong();
        // -1 is the null marker written above, and any other value becomes a Date with those
        // milliseconds, so 0, for example, gives the epoch instant.
        this.uploadTime = tmpUploadTime == -1 ? null : new Date(tmpUploadTime);
        this.playCount = in.readInt();
        this.danmuCount = in.readInt();
        this.silverCount = in.readInt();
        this.commentCount = in.readInt();
        this.cover = in.readString();
        // Any nonzero byte reads as true, mirroring the 1/0 written above.
        this.isFavorite = in.readByte() != 0;
        this.verticalCoverUrl = in.readString();
        this.tagList = in.createTypedArrayList(Tag.CREATOR);
        this.tags = in.readString();
        // The ZimuzuParcel class loader resolves the class name that writeParcelable stored, and
        // the same pattern is used for author below.
        this.zimuzuParcel = in.readParcelable(ZimuzuParcel.class.getClassLoader());
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray lets it
     * allocate typed arrays of this class.
     */
    public static final Creator<VideoDetailParcel> CREATOR = new Creator<VideoDetailParcel>() {
        @Override
        public VideoDetailParcel createFromParcel(Parcel source) {
            return new VideoDetailParcel(source);
        }

        @Override
        public VideoDetailParcel[] newArray(int size) {
            return new VideoDetailParcel[size];
        }
    };
}
