/*
 * Holds the detail fields of a single video item (title, brief, play link, upload time, several
 * counters, cover URLs, tags, a nested ZimuzuParcel, an author, and comment and recommendation
 * lists) and carries them as a Parcelable. The protected Parcel constructor reads back exactly
 * what writeToParcel writes, in the same order, after both first hand over to TimeInfoParcel. The
 * nullable upload time is the one field with a custom encoding: it travels as epoch milliseconds,
 * with -1 standing for null. Accessors share stored references directly, and toString renders
 * every field declared here.
 */
package com.braneren.rrmj.society.function.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.Tag;
import com.braneren.rrmj.society.common.bean.TimeInfoParcel;
import com.braneren.rrmj.society.common.bean.ZimuzuParcel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shares its parcel layout with TimeInfoParcel, whose data always precedes the fields of this
 * class in the Parcel.
 */
public class MovieDetailBean extends TimeInfoParcel implements Parcelable {

    private int page;
    private String headerRole;
    private int viewCount;
    /**
     * The two comment lists start empty for a bean made with the no-argument constructor; the
     * other lists stay null until set or read from a Parcel.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<>();
    private List<CommentParcel> mainCommentList = new ArrayList<>();
    private List<RecommentViewParcel> recommendVideoList;
    private int watchLevel;
    private String duration;
    private long rewardCount;
    private String title;
    private String brief;
    private String playLink;
    /**
     * Nullable; it cannot be written directly, so it is flattened as a long with a sentinel for
     * null.
     */
    private Date uploadTime;
    private int playCount;
    private int danmuCount;
    private int silverCount;
    private int commentCount;
    private String cover;
    private boolean isFavorite;
    private String verticalCoverUrl;
    private List<Tag> tagList;
    /**
     * Starts as an empty string only for the no-argument constructor; a null written to a Parcel
     * comes back as null.
     */
    private String tags = "";
    private ZimuzuParcel zimuzuParcel;
    private AuthorParcel author;

    public MovieDetailBean() {
        super();
    }

    /**
     * Reads the superclass's data first, then every field in the order writeToParcel writes it; a
     * mismatch in order or type shifts every later value.
     */
    protected MovieDetailBean(Parcel in) {
        super(in);
        this.page = in.readInt();
        this.headerRole = in.readString();
        this.viewCount = in.readInt();
        this.hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.mainCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.recommendVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        this.watchLevel = in.readInt();
        this.duration = in.readString();
        this.rewardCount = in.readLong();
        this.title = in.readString();
        this.brief = in.readString();
        this.playLink = in.readString();
        long tmpUploadTime = in.readLong();
        // -1 is reserved for null, so a written -1 becomes null and any other value becomes a
        // Date. For example, 1000 becomes new Date(1000), while a Date whose getTime() is exactly
        // -1 would also come back as null.
        this.uploadTime = tmpUploadTime == -1 ? null : new Date(tmpUploadTime);
        this.playCount = in.readInt();
        this.danmuCount = in.readInt();
        this.silverCount = in.readInt();
        this.commentCount = in.readInt();
        this.cover = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.verticalCoverUrl = in.readString();
        this.tagList = in.createTypedArrayList(Tag.CREATOR);
        this.tags = in.readString();
        // These two nested Parcelables must be read in the same order they were written,
        // zimuzuParcel before author; each class loader resolves the class name stored in front of
        // that object's data.
        this.zimuzuParcel = in.readParcelable(ZimuzuParcel.class.getClassLoader());
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
    }

    public ZimuzuParcel getZimuzuParcel() {
        return zimuzuParcel;
    }

    public void setZimuzuParcel(ZimuzuParcel zimuzuParcel) {
        this.zimuzuParcel = zimuzuParcel;
    }

    public int getDanmuCount() {
        return danmuCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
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

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentParcel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentParcel> getMainCommentList() {
        return mainCommentList;
    }

    public void setMainCommentList(List<CommentParcel> mainCommentList) {
        this.mainCommentList = mainCommentList;
    }

    public List<RecommentViewParcel> getRecommendVideoList() {
        return recommendVideoList;
    }

    public void setRecommendVideoList(List<RecommentViewParcel> recommendVideoList) {
        this.recommendVideoList = recommendVideoList;
    }

    public int getWatchLevel() {
        return watchLevel;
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

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public void setVerticalCoverUrl(String verticalCoverUrl) {
        this.verticalCoverUrl = verticalCoverUrl;
    }

    /**
     * Returns the stored list itself, not a copy; a caller that changes it also changes this bean
     * and its next writeToParcel.
     */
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

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor step for step: superclass data first, then the fields in the
     * same order with the same Parcel types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.page);
        dest.writeString(this.headerRole);
        dest.writeInt(this.viewCount);
        dest.writeTypedList(this.hotCommentList);
        dest.writeTypedList(this.mainCommentList);
        dest.writeTypedList(this.recommendVideoList);
        dest.writeInt(this.watchLevel);
        dest.writeString(this.duration);
        dest.writeLong(this.rewardCount);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeString(this.playLink);
        // Writes epoch milliseconds or -1 for null; for example, new Date(1000) writes 1000, which
        // the Parcel constructor turns back into new Date(1000).
        dest.writeLong(uploadTime != null ? uploadTime.getTime() : -1);
        dest.writeInt(this.playCount);
        dest.writeInt(this.danmuCount);
        dest.writeInt(this.silverCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.cover);
        // Encodes the boolean as 1 or 0, which the reader's non-zero test restores.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.verticalCoverUrl);
        dest.writeTypedList(this.tagList);
        dest.writeString(this.tags);
        // Each nested object is written with its class name and the caller's flags, so a null
        // value is also written and read back as null.
        dest.writeParcelable(this.zimuzuParcel, flags);
        dest.writeParcelable(this.author, flags);
    }

    /**
     * The framework finds this public static field by name to rebuild instances from a Parcel and
     * to allocate typed arrays.
     */
    public static final Creator<MovieDetailBean> CREATOR = new Creator<MovieDetailBean>() {
        @Override
        public MovieDetailBean createFromParcel(Parcel source) {
            return new MovieDetailBean(source);
        }

        @Override
        public MovieDetailBean[] newArray(int size) {
            return new MovieDetailBean[size];
        }
    };

    @Override
    public String toString() {
        // String fields are quoted and null values print as null; the upload time uses Date's own
        // toString, and superclass fields are left out.
        return "MovieDetailBean{" +
                "page=" + page +
                ", headerRole='" + headerRole + '\'' +
                ", viewCount=" + viewCount +
                ", hotCommentList=" + hotCommentList +
                ", mainCommentList=" + mainCommentList +
                ", recommendVideoList=" + recommendVideoList +
                ", watchLevel=" + watchLevel +
                ", duration='" + duration + '\'' +
                ", rewardCount=" + rewardCount +
                ", title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", playLink='" + playLink + '\'' +
                ", uploadTime=" + uploadTime +
                ", playCount=" + playCount +
                ", danmuCount=" + danmuCount +
                ", silverCount=" + silverCount +
                ", commentCount=" + commentCount +
                ", cover='" + cover + '\'' +
                ", isFavorite=" + isFavorite +
                ", verticalCoverUrl='" + verticalCoverUrl + '\'' +
                ", tagList=" + tagList +
                ", tags='" + tags + '\'' +
                ", zimuzuParcel=" + zimuzuParcel +
                ", author=" + author +
                '}';
    }
}
