/*
 * Holds one recommended video's display data (author, covers, counts, subtitle group, tags) plus a
 * statistics request id, and copies it to and from an Android Parcel. writeToParcel first lets
 * TimeInfoParcel write its own fields and then appends this class's fields; the Parcel constructor
 * reads them back in the same sequence. Because Parcel data carries no field names, any field
 * added, removed or reordered in one of the two methods must be changed the same way in the other.
 * CREATOR is the entry point Android uses to rebuild instances.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.statistics.RequestIdProvider;

/**
 * 推荐的视频
 */
public class RecommentViewParcel extends TimeInfoParcel implements Parcelable ,RequestIdProvider{
    /**
     * Neither writeToParcel nor the Parcel constructor handles this flag, so an instance rebuilt
     * from a Parcel always has false here, whatever the sender had set.
     */
    private boolean isGoogleAD = false;

    private AuthorParcel author;
    /**
     * The text duration and the int videoDuration are separate fields and are each written to the
     * parcel; nothing here keeps them consistent.
     */
    private String duration;
    private String horizontalCoverUrl;
    private String verticalCoverUrl;
    private int videoDuration;
    /**
     * viewCount and playCount are Strings and go through writeString/readString, while
     * silverCount, commentCount and danmuCount are ints; changing a type means changing both
     * parcel methods.
     */
    private String viewCount;
    private ZimuzuParcel zimuzuView;

    private String brief,playLink,title,playCount,tags,cover;
    private int silverCount,commentCount,danmuCount;
    /**
     * Returned through RequestIdProvider.getRequestId, and always the last value in the parcel.
     */
    private String requestId;//统计用

    public boolean isGoogleAD() {
        return isGoogleAD;
    }

    public void setIsGoogleAD(boolean isTreasure) {
        this.isGoogleAD = isTreasure;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public void setHorizontalCoverUrl(String horizontalCoverUrl) {
        this.horizontalCoverUrl = horizontalCoverUrl;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public void setVerticalCoverUrl(String verticalCoverUrl) {
        this.verticalCoverUrl = verticalCoverUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public ZimuzuParcel getZimuzuView() {
        return zimuzuView;
    }

    public void setZimuzuView(ZimuzuParcel zimuzuView) {
        this.zimuzuView = zimuzuView;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public String getPlayLink() {
        return playLink;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayCount() {
        return playCount;
    }

    public int getDanmuCount() {
        return danmuCount;
    }

    public String getTags() {
        return tags;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "RecommentViewParcel{" +
                "brief='" + brief + '\'' +
                ", cover='" + cover + '\'' +
                ", silverCount=" + silverCount +
                ", playLink='" + playLink + '\'' +
                ", commentCount=" + commentCount +
                ", title='" + title + '\'' +
                ", playCount=" + playCount +
                ", danmuCount=" + danmuCount +
                ", tags='" + tags + '\'' +
                ", zimuzuView=" + zimuzuView +
                "', requestId=" + requestId +
                '}';
    }

    public RecommentViewParcel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; super(in) must run first because the
     * superclass's fields sit at the front of the parcel.
     */
    protected RecommentViewParcel(Parcel in) {
        super(in);
        brief = in.readString();
        cover = in.readString();
        horizontalCoverUrl = in.readString();
        verticalCoverUrl = in.readString();
        silverCount =  in.readInt();
        playLink = in.readString();
        commentCount = in.readInt();
        title = in.readString();
        playCount = in.readString();
        viewCount = in.readString();
        danmuCount =  in.readInt();
        videoDuration =  in.readInt();
        duration = in.readString();

        tags = in.readString();
        // readParcelable uses the given class loader to find the concrete class; a null that
        // writeParcelable stored reads back as null, so author and zimuzuView may be null after a
        // round trip.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        zimuzuView = in.readParcelable(ZimuzuParcel.class.getClassLoader());
        // Read last because writeToParcel writes it last; moving either line shifts every value
        // after it.
        requestId = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come before the subclass fields to match the super(in) call at the start of the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(brief);
        dest.writeString(cover);
        dest.writeString(horizontalCoverUrl);
        dest.writeString(verticalCoverUrl);
        dest.writeInt(silverCount);
        dest.writeString(playLink);
        dest.writeInt(commentCount);
        dest.writeString(title);
        dest.writeString(playCount);
        dest.writeString(viewCount);
        dest.writeInt(danmuCount);
        dest.writeInt(videoDuration);
        dest.writeString(duration);
        dest.writeString(tags);
        // writeParcelable records the object's class name before its content, and it accepts null,
        // which is why the reader needs a class loader.
        dest.writeParcelable(author, flags);
        dest.writeParcelable(zimuzuView, flags);
        dest.writeString(requestId);

    }

    /**
     * Android finds this static field named CREATOR by reflection when unparcelling, so it must
     * stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<RecommentViewParcel> CREATOR = new Parcelable.Creator<RecommentViewParcel>() {
        @Override
        public RecommentViewParcel createFromParcel(Parcel source) {
            return new RecommentViewParcel(source);
        }

        @Override
        public RecommentViewParcel[] newArray(int size) {
            // Returns an array of nulls of the requested size; elements are filled in by the
            // caller.
            return new RecommentViewParcel[size];
        }
    };
}
