/*
 * Holds one entry of the newest-video list and carries it across Android Parcels.
 * MainNewestModelImpl fills it with Gson from a server results array and may then stamp the
 * response's request id onto it. Serialization writes the TimeInfoParcel fields first through the
 * superclass, then this class's own fields. The Parcel constructor reads them back in the same
 * order. The nested list of VideoFileSizeParcel entries is written and rebuilt as a typed list.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.TimeInfoParcel;
import com.braneren.rrmj.society.common.statistics.RequestIdProvider;

import java.util.ArrayList;
import java.util.List;

/**最新Bean
 */
public class MainNewestItemParcel extends TimeInfoParcel implements Parcelable, RequestIdProvider {

    /**
     * 标题
     */
    private String title;
    /**
     * 封面图片url
     */
    private String cover;
    /**
     * 视频持续时长
     */
    private String duration;
    /**
     * 被观看数量
     */
    private String viewCount;
    /**
     * 弹幕数量
     */
    private String danmuCount;
    /**
     * 评论数量
     */
    private String commentCount;
    /**
     * 简述
     */
    private String brief;
    /**
     * 作者
     */
    private AuthorParcel author;
    /**
     * 当前播放的进度位置
     */
    private int curPlayPosition;

    /**
     * Kept as text like the other counts; nothing in this class parses it.
     */
    private String favCount;

    /**
     * Defaults to false for entries built by the default constructor; in a Parcel it travels as a
     * single byte.
     */
    private boolean isFavorite = false;

    /**
     * Set by MainNewestModelImpl from the response's top-level requestId rather than from each
     * item, and exposed through RequestIdProvider.
     */
    private String requestId;

    public MainNewestItemParcel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. For example, requestId sits
     * between danmuCount and commentCount on both sides. Moving any single read shifts every later
     * value onto the wrong field.
     */
    protected MainNewestItemParcel(Parcel in) {
        super(in);
        title = in.readString();
        cover = in.readString();
        duration = in.readString();
        viewCount = in.readString();
        danmuCount = in.readString();
        requestId = in.readString();
        commentCount = in.readString();
        favCount = in.readString();
        brief = in.readString();
        // Uses AuthorParcel's class loader so readParcelable can resolve the stored class.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        curPlayPosition = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel stores.
        isFavorite = in.readByte() != 0;
        // Rebuilds the list with VideoFileSizeParcel.CREATOR, matching the writeTypedList call at
        // the end of writeToParcel.
        videoFileView = in.createTypedArrayList(VideoFileSizeParcel.CREATOR);
    }

    /**
     * The Parcelable mechanism looks up this static field to rebuild instances; it delegates to
     * the Parcel constructor above.
     */
    public static final Creator<MainNewestItemParcel> CREATOR = new Creator<MainNewestItemParcel>() {
        @Override
        public MainNewestItemParcel createFromParcel(Parcel in) {
            return new MainNewestItemParcel(in);
        }

        @Override
        public MainNewestItemParcel[] newArray(int size) {
            return new MainNewestItemParcel[size];
        }
    };

    public String getFavCount() {
        return favCount;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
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
     * The position is only stored and parcelled here; this class does not interpret its unit.
     */
    public void setCurPlayPosition(int curPlayPosition) {
        this.curPlayPosition = curPlayPosition;
    }

    public int getCurPlayPosition() {
        return curPlayPosition;
    }

    /**
     * Starts as an empty list, so a default-constructed entry returns an empty list rather than
     * null until setVideoFileView replaces it.
     */
    private List<VideoFileSizeParcel> videoFileView = new ArrayList<>();

    public List<VideoFileSizeParcel> getVideoFileView() {
        return videoFileView;
    }

    public void setVideoFileView(List<VideoFileSizeParcel> videoFileView) {
        this.videoFileView = videoFileView;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "MainNewestItemParcel{" +
                "title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", duration='" + duration + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", danmuCount='" + danmuCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", brief='" + brief + '\'' +
                ", author=" + author +
                ", curPlayPosition=" + curPlayPosition +
                ", isFavorite=" + isFavorite +
                ", videoFileView=" + videoFileView +
                ", requestId=" + requestId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must go first because the Parcel constructor calls super(in)
        // before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(duration);
        dest.writeString(viewCount);
        dest.writeString(danmuCount);
        dest.writeString(requestId);
        dest.writeString(commentCount);
        dest.writeString(favCount);
        dest.writeString(brief);
        dest.writeParcelable(author, flags);
        dest.writeInt(curPlayPosition);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        // Writes each element through VideoFileSizeParcel.writeToParcel.
        dest.writeTypedList(videoFileView);
    }
}
