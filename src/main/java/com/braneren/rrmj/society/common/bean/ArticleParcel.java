/*
 * Carries one article or message together with its author, images, tag, reply statistics and
 * flags, and moves it between Android components through the Parcelable mechanism. writeToParcel
 * writes the superclass part first and then each field in a fixed order. The private Parcel
 * constructor reads them back in exactly that order, so any field that is added, removed or
 * reordered must be changed in both places at once. getTime derives a relative time text from the
 * lastReplyTime string, while timeStr is a separately stored string that getTime neither reads nor
 * writes.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.utils.old.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文章或者留言信息
 */
public class ArticleParcel extends TimeInfoParcel implements Parcelable {
    private long seriesId;                  // 留言所属的集id
    private String seriesName;              // 剧集名
    private String title;                   // 标题
    private AuthorParcel authorView;        // 作者信息
    private List<ImgParcel> imgList;                     // 图片列表
    private Tag tag;                        // 标签
    private String content;                 // 内容
    private String cleanHtml;                 // 清洗后内容html
    private boolean isTop;                   // 是否置顶
    private boolean isGood;                  // 是否为精华帖
    private int replyCount;              // 回复数
    /**
     * Held as a string, but getTime parses it as a decimal long of epoch milliseconds, so any
     * non-empty value must be numeric.
     */
    private String lastReplyTime;           // 最后回复时间
    private long lastReplyId;              // 最后回复id
    private String lastReplyAuthor;         // 最后回复作者
    private long lastReplyAuthorId;        // 最后回复作者id
    private int views = 0;               // 浏览量
    private boolean isDel = false;           // 是否已删除
    private boolean isAllowReply;            // 是否允许回复
    private boolean hasFavorite = false;     // 是否被当前用户收藏了
    private String timeStr;                 // 时间描述

    /**
     * Required by the Parcelable contract so Android can rebuild instances. createFromParcel
     * delegates to the private constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<ArticleParcel> CREATOR = new Creator<ArticleParcel>() {
        @Override
        public final ArticleParcel createFromParcel(Parcel source) {
            return new ArticleParcel(source);
        }

        @Override
        public final ArticleParcel[] newArray(int size) {
            return new ArticleParcel[size];
        }
    };

    /**
     * Leaves object fields null and primitives at their defaults, apart from the initialized views
     * of 0 and isDel and hasFavorite of false.
     */
    public ArticleParcel() {

    }

    /**
     * Must read in the same order writeToParcel writes. super(in) consumes the inherited fields
     * first, matching the super.writeToParcel call at the top of writeToParcel.
     */
    private ArticleParcel(Parcel in) {
        super(in);
        seriesId = in.readLong();
        seriesName = in.readString();
        title = in.readString();
        authorView = in.readParcelable(ArticleParcel.class.getClassLoader());
        // readTypedList fills the list it is given instead of returning a new one, and imgList has
        // no initializer, so a fresh list is created here before reading.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        in.readTypedList(imgList, ImgParcel.CREATOR);
        tag = in.readParcelable(Tag.class.getClassLoader());
        content = in.readString();
        cleanHtml = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isTop = in.readByte() != 0;
        isGood = in.readByte() != 0;
        replyCount = in.readInt();
        lastReplyTime = in.readString();
        lastReplyId = in.readLong();
        lastReplyAuthor = in.readString();
        lastReplyAuthorId = in.readLong();
        views = in.readInt();
        isDel = in.readByte() != 0;
        isAllowReply = in.readByte() != 0;
        hasFavorite = in.readByte() != 0;
        timeStr = in.readString();
    }

    /**
     * Zero means the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(seriesId);
        dest.writeString(seriesName);
        dest.writeString(title);
        // writeParcelable records the nested object's class name, which is why the reading side
        // passes a class loader to readParcelable.
        dest.writeParcelable(authorView, flags);
        dest.writeTypedList(imgList);
        dest.writeParcelable(tag, flags);
        dest.writeString(content);
        dest.writeString(cleanHtml);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isGood ? 1 : 0));
        dest.writeInt(replyCount);
        dest.writeString(lastReplyTime);
        dest.writeLong(lastReplyId);
        dest.writeString(lastReplyAuthor);
        dest.writeLong(lastReplyAuthorId);
        dest.writeInt(views);
        dest.writeByte((byte) (isDel ? 1 : 0));
        dest.writeByte((byte) (isAllowReply ? 1 : 0));
        dest.writeByte((byte) (hasFavorite ? 1 : 0));
        dest.writeString(timeStr);
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AuthorParcel getAuthorView() {
        return authorView;
    }

    public void setAuthorView(AuthorParcel authorView) {
        this.authorView = authorView;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgParcel> imgList) {
        this.imgList = imgList;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCleanHtml() {
        return cleanHtml;
    }

    public void setCleanHtml(String cleanHtml) {
        this.cleanHtml = cleanHtml;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setGood(boolean isGood) {
        this.isGood = isGood;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public long getLastReplyId() {
        return lastReplyId;
    }

    public void setLastReplyId(long lastReplyId) {
        this.lastReplyId = lastReplyId;
    }

    public String getLastReplyAuthor() {
        return lastReplyAuthor;
    }

    public void setLastReplyAuthor(String lastReplyAuthor) {
        this.lastReplyAuthor = lastReplyAuthor;
    }

    public long getLastReplyAuthorId() {
        return lastReplyAuthorId;
    }

    public void setLastReplyAuthorId(long lastReplyAuthorId) {
        this.lastReplyAuthorId = lastReplyAuthorId;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public boolean isAllowReply() {
        return isAllowReply;
    }

    public void setAllowReply(boolean isAllowReply) {
        this.isAllowReply = isAllowReply;
    }

    public boolean isHasFavorite() {
        return hasFavorite;
    }

    public void setHasFavorite(boolean hasFavorite) {
        this.hasFavorite = hasFavorite;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * Returns an empty string when lastReplyTime is null or empty. Otherwise it parses the string
     * with Long.valueOf, wraps the result in a Date, which takes milliseconds since the epoch, and
     * passes that to CalendarUtils.friendly_time. A non-numeric value such as "12:30" throws
     * NumberFormatException.
     */
    public String getTime() {
        return TextUtils.isEmpty(lastReplyTime) ? "" : CalendarUtils.friendly_time(new Date(Long.valueOf(lastReplyTime)));
    }

    /**
     * Lists this class's fields from seriesId to hasFavorite under the label ArticleView;
     * inherited fields are not included.
     */
    @Override
    public String toString() {
        return "ArticleView [seriesId=" + seriesId
                + ", seriesName=" + seriesName
                + ", title=" + title
                + ", authorView=" + authorView
                + ", imgList=" + imgList
                + ", tag=" + tag
                + ", content=" + content
                + ", cleanHtml=" + cleanHtml
                + ", isTop=" + isTop
                + ", isGood=" + isGood
                + ", replyCount=" + replyCount
                + ", lastReplyTime=" + lastReplyTime
                + ", lastReplyId=" + lastReplyId
                + ", lastReplyAuthor=" + lastReplyAuthor
                + ", lastReplyAuthorId=" + lastReplyAuthorId
                + ", views=" + views
                + ", isDel=" + isDel
                + ", isAllowReply=" + isAllowReply
                + ", hasFavorite=" + hasFavorite + "]";
    }

}
