/*
 * Holds one video's detail data on top of TimeInfoParcel and moves it between Android components
 * as a Parcelable. The data covers text and counters, the comment, recommendation, reward-user and
 * tag lists, and nested SubjectViewParcel and ZimuzuParcel objects. writeToParcel writes the
 * superclass part and then every field in a fixed order; the Parcel constructor calls super(in)
 * and reads them back in exactly that order, so both lists must change together. Lists go through
 * the typed-list calls and nested objects through writeParcelable and readParcelable, and both
 * keep a null as null across the round trip.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 视频详情
 */
public class UserVideoParcel extends TimeInfoParcel implements Parcelable {
    private int page;
    private String headerRole;
    //热门评论
    private List<CommentParcel> hotCommentList;
    //普通评论
    private List<CommentParcel> commentList;
    //推荐
    private List<RecommentViewParcel> recommentList;
    //打赏用户
    private List<RewardUserParcel> rewardUserList;
    private SubjectViewParcel subjectVideos;
    private ZimuzuParcel zimuzuView;
    private int watchLevel = 0;

    private String brief;
    private String cover;
    private int silverCount;
    //videoDuration和duration任一代表视频时长

    private int videoDuration;
    /**
     * Held as a string while videoDuration is an int; the two are parcelled separately as the last
     * two values, and nothing here converts one into the other.
     */
    private String duration;
    private String playLink;
    private int commentCount;
    private String title;
    private int playCount;
    private int danmuCount;
    private String uploadTime;
    private String tags;
    /**
     * Kept alongside the tags string; each is parcelled on its own, tags as a string and tagList
     * as a typed list of Tag.
     */
    private List<Tag> tagList;
    private boolean isFavo;
    private SubjectViewParcel author;

    private int rewardCount;

    private int subjectCount;
    private int videoCount;

    private String verticalCoverUrl;//竖屏预览Url

    public UserVideoParcel() {
    }

    /**
     * Must read in the order writeToParcel writes and after super(in), since the superclass data
     * sits first in the Parcel; a value read out of turn shifts every later read.
     */
    protected UserVideoParcel(Parcel in) {
        super(in);
        page = in.readInt();
        headerRole = in.readString();
        // createTypedArrayList reads the length written by writeTypedList and rebuilds each
        // element through the element type's CREATOR. A null list was written with a length of -1
        // and comes back null; an empty list comes back empty.
        hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        commentList = in.createTypedArrayList(CommentParcel.CREATOR);
        recommentList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        rewardUserList = in.createTypedArrayList(RewardUserParcel.CREATOR);
        // readParcelable reads back the class name that writeParcelable stored and loads that
        // class with the given class loader, so a nested object returns as its own type, or as
        // null if null was written. author below uses the same loader because it has the same
        // type.
        subjectVideos = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        zimuzuView = in.readParcelable(ZimuzuParcel.class.getClassLoader());
        watchLevel = in.readInt();
        brief = in.readString();
        cover = in.readString();
        silverCount = in.readInt();
        playLink = in.readString();
        commentCount = in.readInt();
        title = in.readString();
        playCount = in.readInt();
        danmuCount = in.readInt();
        uploadTime = in.readString();
        tags = in.readString();
        tagList = in.createTypedArrayList(Tag.CREATOR);
        // Any non-zero byte reads as true, matching the 1 that writeToParcel writes for true.
        isFavo = in.readByte() != 0;
        author = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        subjectCount = in.readInt();
        videoCount = in.readInt();
        // rewardCount is declared before subjectCount but travels after videoCount; the stream
        // order is set by writeToParcel, not by declaration order.
        rewardCount = in.readInt();
        verticalCoverUrl = in.readString();
        videoDuration = in.readInt();
        duration = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<UserVideoParcel> CREATOR = new Creator<UserVideoParcel>() {
        @Override
        public UserVideoParcel createFromParcel(Parcel in) {
            return new UserVideoParcel(in);
        }

        @Override
        public UserVideoParcel[] newArray(int size) {
            return new UserVideoParcel[size];
        }
    };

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

    public int getWatchLevel() {
        return watchLevel;
    }

    public void setWatchLevel(int watchLevel) {
        this.watchLevel = watchLevel;
    }

    public SubjectViewParcel getSubjectVideos() {
        return subjectVideos;
    }

    public void setSubjectVideos(SubjectViewParcel subjectVideos) {
        this.subjectVideos = subjectVideos;
    }

    public List<RecommentViewParcel> getRecommentList() {
        return recommentList;
    }

    public void setRecommentList(List<RecommentViewParcel> recommentList) {
        this.recommentList = recommentList;
    }

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentParcel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public String getHeaderRole() {
        return headerRole;
    }

    public void setHeaderRole(String headerRole) {
        this.headerRole = headerRole;
    }

    public List<CommentParcel> getCommentList() {
        return commentList;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setCommentList(List<CommentParcel> commentList) {
        this.commentList = commentList;
    }

    public List<RewardUserParcel> getRewardUserList() {
        return rewardUserList;
    }

    public void setRewardUserList(List<RewardUserParcel> rewardUserList) {
        this.rewardUserList = rewardUserList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ZimuzuParcel getZimuzuView() {
        return zimuzuView;
    }

    public void setZimuzuView(ZimuzuParcel zimuzuView) {
        this.zimuzuView = zimuzuView;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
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

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public boolean isFavo() {
        return isFavo;
    }

    public void setFavo(boolean favo) {
        isFavo = favo;
    }

    public SubjectViewParcel getAuthor() {
        return author;
    }

    public void setAuthor(SubjectViewParcel author) {
        this.author = author;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public void setVerticalCoverUrl(String verticalCoverUrl) {
        this.verticalCoverUrl = verticalCoverUrl;
    }

    /**
     * Covers only part of the state and leaves out page, headerRole, both comment lists,
     * subjectVideos, watchLevel, tagList, the reward, subject and video counts, the vertical cover
     * URL and both durations; lists print through their own toString.
     */
    @Override
    public String toString() {
        return "UserVideoParcel{" +
                "recommentList=" + recommentList +
                ", rewardUserList=" + rewardUserList +
                ", zimuzuView=" + zimuzuView +
                ", brief='" + brief + '\'' +
                ", cover='" + cover + '\'' +
                ", silverCount=" + silverCount +
                ", playLink='" + playLink + '\'' +
                ", commentCount=" + commentCount +
                ", title='" + title + '\'' +
                ", playCount=" + playCount +
                ", danmuCount=" + danmuCount +
                ", uploadTime='" + uploadTime + '\'' +
                ", tags='" + tags + '\'' +
                ", isFavo=" + isFavo +
                ", author=" + author +
                '}';
    }

    /**
     * Returns 0, declaring no file descriptors among this object's own written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass part first, then this class's fields in the exact order the Parcel
     * constructor reads them; a new field belongs at the end of both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(page);
        dest.writeString(headerRole);
        dest.writeTypedList(hotCommentList);
        dest.writeTypedList(commentList);
        dest.writeTypedList(recommentList);
        dest.writeTypedList(rewardUserList);
        // Passes the same flags down, so nested objects are written under the same conditions as
        // this one.
        dest.writeParcelable(subjectVideos, flags);
        dest.writeParcelable(zimuzuView, flags);
        dest.writeInt(watchLevel);
        dest.writeString(brief);
        dest.writeString(cover);
        dest.writeInt(silverCount);
        dest.writeString(playLink);
        dest.writeInt(commentCount);
        dest.writeString(title);
        dest.writeInt(playCount);
        dest.writeInt(danmuCount);
        dest.writeString(uploadTime);
        dest.writeString(tags);
        dest.writeTypedList(tagList);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (isFavo ? 1 : 0));
        dest.writeParcelable(author, flags);
        dest.writeInt(subjectCount);
        dest.writeInt(videoCount);
        dest.writeInt(rewardCount);
        dest.writeString(verticalCoverUrl);
        dest.writeInt(videoDuration);
        dest.writeString(duration);
    }
}
