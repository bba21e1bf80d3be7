/*
 * Holds one community article's text, author, images, counters and flags on top of
 * TimeInfoParcel's fields, and flattens them into a Parcel. The Parcel constructor first lets the
 * superclass read its own fields, then reads these in exactly the order writeToParcel writes them.
 * The author is nested as a Parcelable and the images as a typed list. The like count and like
 * flag are the only values with setters, so only they can change after the object is built, and
 * any later parcel carries the changed values.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * An article of a community's article list.
 */
public class CommunityArticleListParcel extends TimeInfoParcel {
    private String title;
    private String content;
    private AuthorParcel author;
    private List<ImgParcel> imgList;
    private int likeCount;
    private int replyCount;
    private long replyId;
    private boolean isGood;
    private boolean isLike;

    public CommunityArticleListParcel() {
    }

    protected CommunityArticleListParcel(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
        // readParcelable needs a class loader that can find AuthorParcel. An author that was
        // written as null comes back null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        imgList = in.createTypedArrayList(ImgParcel.CREATOR);
        likeCount = in.readInt();
        replyCount = in.readInt();
        replyId = in.readLong();
        isGood = in.readByte() != 0;
        isLike = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getReplyId() {
        return replyId;
    }

    public boolean isGood() {
        return isGood;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
        // writeParcelable records the concrete class name before the fields, which is what lets
        // readParcelable pick the matching CREATOR.
        dest.writeParcelable(author, flags);
        dest.writeTypedList(imgList);
        dest.writeInt(likeCount);
        dest.writeInt(replyCount);
        dest.writeLong(replyId);
        dest.writeByte(isGood ? (byte) 1 : (byte) 0);
        dest.writeByte(isLike ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CommunityArticleListParcel> CREATOR = new Creator<CommunityArticleListParcel>() {
        @Override
        public CommunityArticleListParcel createFromParcel(Parcel in) {
            return new CommunityArticleListParcel(in);
        }

        @Override
        public CommunityArticleListParcel[] newArray(int size) {
            return new CommunityArticleListParcel[size];
        }
    };
}
