/*
 * Carries one reply in a post: author, text, images, floor number, child replies and like state,
 * and copies it to and from an Android Parcel. writeToParcel writes the TimeInfoParcel fields and
 * then this class's fields, and the Parcel constructor reads them back in the same order. That
 * order differs from the declaration order: likeCount and isLike come last, so a new field must be
 * placed at the same position in both methods.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 回复视图类
 */
public class ReplyParcel extends TimeInfoParcel implements Parcelable {

    private int likeCount;//点赞数
    /**
     * Travels through the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isLike = false;
    private long articleId;
    private String articleTitle;
    private AuthorParcel authorView;
    /**
     * 该回复是贴内的楼数
     */
    private int floorIndex;
    private String content;
    /**
     * Written with writeTypedList, which stores a null list as a length of -1;
     * createTypedArrayList turns that back into null, so a null list survives the round trip as
     * null rather than empty.
     */
    private List<ImgParcel> imgList;
    /**
     * 子回复数量
     */
    private int childReplyCount;
    private List<ReplyChildParcel> childReplyViewList;

    private String source;

    /**
     * 社区名称
     */
    private String communityName;


    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public AuthorParcel getAuthorView() {
        return authorView;
    }

    public void setAuthorView(AuthorParcel authorView) {
        this.authorView = authorView;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgParcel> imgList) {
        this.imgList = imgList;
    }

    public int getChildReplyCount() {
        return childReplyCount;
    }

    public void setChildReplyCount(int childReplyCount) {
        this.childReplyCount = childReplyCount;
    }

    public List<ReplyChildParcel> getChildReplyViewList() {
        return childReplyViewList;
    }

    public void setChildReplyViewList(List<ReplyChildParcel> childReplyViewList) {
        this.childReplyViewList = childReplyViewList;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public ReplyParcel() {
    }

    /**
     * Field order here must match writeToParcel one for one, beginning with the superclass fields
     * consumed by super(in).
     */
    protected ReplyParcel(Parcel in) {
        super(in);
        this.articleId = in.readLong();
        this.articleTitle = in.readString();
        this.authorView = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.floorIndex = in.readInt();
        this.content = in.readString();
        // Uses ImgParcel.CREATOR to rebuild each element; the list elements must have been written
        // by writeTypedList for the layouts to line up.
        this.imgList = in.createTypedArrayList(ImgParcel.CREATOR);
        this.childReplyCount = in.readInt();
        this.childReplyViewList = in.createTypedArrayList(ReplyChildParcel.CREATOR);
        this.source = in.readString();
        this.communityName = in.readString();
        this.likeCount = in.readInt();
        // Any non-zero byte counts as true, matching the 1/0 written by writeToParcel.
        this.isLike = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.articleId);
        dest.writeString(this.articleTitle);
        dest.writeParcelable(this.authorView, flags);
        dest.writeInt(this.floorIndex);
        dest.writeString(this.content);
        dest.writeTypedList(this.imgList);
        dest.writeInt(this.childReplyCount);
        dest.writeTypedList(this.childReplyViewList);
        dest.writeString(this.source);
        dest.writeString(this.communityName);
        dest.writeInt(this.likeCount);
        // Written as a byte because this Parcel code handles the flag as a byte rather than a
        // boolean.
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ReplyParcel> CREATOR = new Parcelable.Creator<ReplyParcel>() {
        @Override
        public ReplyParcel createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, the only way callers outside the
            // class rebuild a ReplyParcel from a Parcel.
            return new ReplyParcel(source);
        }

        @Override
        public ReplyParcel[] newArray(int size) {
            return new ReplyParcel[size];
        }
    };
}
