/*
 * Holds the fields a list row shows for an article (title, author, images, content, highlight
 * flag, reply figures and community name) and passes them through a Parcel. writeToParcel and the
 * protected constructor handle the inherited fields first and then the same ten fields in the same
 * order, so the two must stay in step. The reply time is kept twice, as a long and as a separate
 * string, and nothing here derives one from the other.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleView4ListParcel extends TimeInfoParcel implements Parcelable {

    private String title;
    private AuthorParcel author;
    private boolean hasImg;
    private List<String> imgList;
    private String content;
    private boolean isGood;
    private int replyCount;
    private long lastReplyTime;
    private String lastReplyTimeStr;
    private String communityName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setIsGood(boolean isGood) {
        this.isGood = isGood;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public long getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(long lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public String getLastReplyTimeStr() {
        return lastReplyTimeStr;
    }

    public void setLastReplyTimeStr(String lastReplyTimeStr) {
        this.lastReplyTimeStr = lastReplyTimeStr;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        // The author is nested with flags 0, and the reader passes AuthorParcel's class loader so
        // the nested class can be resolved.
        dest.writeParcelable(this.author, 0);
        dest.writeByte(this.hasImg ? (byte) 1 : (byte) 0);
        // Image entries are plain strings written as a list. createStringArrayList on the reading
        // side builds a new ArrayList from them, so no list needs to exist beforehand as it does
        // for readTypedList.
        dest.writeStringList(this.imgList);
        dest.writeString(this.content);
        dest.writeByte((byte) (this.isGood ? 1 : 0));
        dest.writeInt(this.replyCount);
        dest.writeLong(this.lastReplyTime);
        dest.writeString(this.lastReplyTimeStr);
        dest.writeString(this.communityName);
    }

    public ArticleView4ListParcel() {
    }

    /**
     * Being protected, it can be chained by subclasses after their own super(in). It reads back
     * the exact sequence written by writeToParcel, inherited fields first.
     */
    protected ArticleView4ListParcel(Parcel in) {
        super(in);
        this.title = in.readString();
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.hasImg = in.readByte() != 0;
        this.imgList = in.createStringArrayList();
        this.content = in.readString();
        this.isGood = in.readByte() != 0;
        this.replyCount = in.readInt();
        this.lastReplyTime = in.readLong();
        this.lastReplyTimeStr = in.readString();
        this.communityName = in.readString();
    }

    /**
     * Parcelable entry point: createFromParcel runs the protected constructor, and newArray
     * returns a null-filled array of the given size.
     */
    public static final Creator<ArticleView4ListParcel> CREATOR = new Creator<ArticleView4ListParcel>() {
        @Override
        public final ArticleView4ListParcel createFromParcel(Parcel source) {
            return new ArticleView4ListParcel(source);
        }

        @Override
        public final ArticleView4ListParcel[] newArray(int size) {
            return new ArticleView4ListParcel[size];
        }
    };
}
