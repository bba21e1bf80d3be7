/*
 * Holds one post shown on the discovery page: comment and like counts, English and Chinese text, a
 * source platform, a preformatted publish time string and its author, parceled after the
 * TimeInfoParcel fields. writeToParcel and the protected Parcel constructor visit the fields in
 * the same order. isGoogleAD is not among them, so a copy rebuilt from a parcel holds false there
 * whatever the sender had set.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发现页动态数据实体类
 * 
 */
public class DiscoveryActiveParcel extends TimeInfoParcel implements Parcelable {

    /**
     * Changed only through setIsGoogleAD and not written to the parcel, so it does not survive
     * being passed through a Parcel.
     */
    private boolean isGoogleAD = false;

    private int commentCount;// 评论数量

    private int likeCount;// 点赞数量

    private String enText;// 英文文字内容

    private String cnText;// 中文文字内容

    private String platform;// 动态来源

    private String publishTimeStr;// 发布时间

    private DiscoveryActiveAuthorParcel author;// 作者

    /**
     * Used by the framework to rebuild instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<DiscoveryActiveParcel> CREATOR = new Creator<DiscoveryActiveParcel>() {
        @Override
        public DiscoveryActiveParcel createFromParcel(Parcel source) {
            return new DiscoveryActiveParcel(source);
        }

        @Override
        public DiscoveryActiveParcel[] newArray(int size) {
            return new DiscoveryActiveParcel[size];
        }
    };

    public boolean isGoogleAD() {
        return isGoogleAD;
    }

    public void setIsGoogleAD(boolean isGoogleAD) {
        this.isGoogleAD = isGoogleAD;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getEnText() {
        return enText;
    }

    public void setEnText(String enText) {
        this.enText = enText;
    }

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    /**
     * Sets the value returned by getPublishTimeStr; it stores the string as given, without parsing
     * it.
     */
    public void setPulishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public DiscoveryActiveAuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(DiscoveryActiveAuthorParcel author) {
        this.author = author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, matching super(in) in the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.likeCount);
        dest.writeString(this.enText);
        dest.writeString(this.cnText);
        dest.writeString(this.platform);
        dest.writeString(this.publishTimeStr);
        // writeParcelable records the author's class name, so the constructor can rebuild it with
        // DiscoveryActiveAuthorParcel's class loader; a null author reads back as null.
        dest.writeParcelable(this.author, flags);
    }

    /**
     * Reads the same fields in the same order as writeToParcel: commentCount, likeCount, enText,
     * cnText, platform, publishTimeStr, author.
     */
    protected DiscoveryActiveParcel(Parcel in) {
        super(in);
        this.commentCount = in.readInt();
        this.likeCount = in.readInt();
        this.enText = in.readString();
        this.cnText = in.readString();
        this.platform = in.readString();
        this.publishTimeStr = in.readString();
        this.author = in.readParcelable(DiscoveryActiveAuthorParcel.class
                .getClassLoader());
    }
}
