/*
 * Carries a comment with its author, text, the comment and author it replies to, like and silver
 * counts, nested replies, video id and floor, and parcels it for passing between Android
 * components. The protected Parcel constructor and writeToParcel walk the fields in the same
 * sequence after the TimeInfoParcel part. A new field must be added to both at the same position,
 * or every later read shifts. Nested replies are stored as CommentChildParcel items and go through
 * that class's CREATOR. The rest of the class is plain getters and setters.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.function.video.bean.CommentChildParcel;

import java.util.ArrayList;
import java.util.List;

public class CommentParcel extends TimeInfoParcel implements Parcelable {
    /**
     * Defaults to 0 and is parceled as an int; nothing in this class reads meaning into its value.
     */
    private int flag = 0;

    private AuthorParcel author;// 评论作者

    /**
     * Starts as an empty string, but setContent or a null read back from the parcel can replace it
     * with null.
     */
    private String content = "";// 评论内容

    /**
     * 如果是回复评论不为空；没有回复评论，没有值
     */
    private String parentContent = "";
    /**
     * 如果是回复评论不为空；没有回复评论，没有值
     */
    private AuthorParcel parentAuthor;// 回复的评论人；没有回复评论，没有值

    private int likeCount;// 点赞数量

    private int silverCount;// 踩数量

    /**
     * Parceled right after silverCount; this class only stores it and never derives it from
     * silverCount.
     */
    private int oldSilverCount;

    /**
     * Both parentId (a long) and parentCommentId (a String) are stored and parceled separately;
     * this class does not keep them consistent.
     */
    private long parentId;// 回复的评论id；没有回复评论，没有值

    /**
     * bLike and isLiked are separate fields, each parceled as its own byte; setting one leaves the
     * other unchanged.
     */
    private boolean bLike;// 是否点过赞

    private String parentAuthorId;// 回复的评论人id

    private String parentCommentId;// 回复的评论id

    private boolean isLiked;// 是否已点赞

    /**
     * Starts as an empty list, but after unparceling it holds whatever createTypedArrayList
     * returns, which is null when a null list was written.
     */
    private List<CommentChildParcel> subComment = new ArrayList<CommentChildParcel>(); // 楼中楼评论

    private int subCommentCount;// 楼中楼数量

    private boolean isChoicest = false;// 是否精选

    private long videoId;//评论所在的视频ID

    private int floor;//评论楼层

    /**
     * Must read exactly what writeToParcel writes, in the same order and with the same types:
     * super(in), then flag through floor.
     */
    protected CommentParcel(Parcel in) {
        super(in);
        this.flag = in.readInt();
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.content = in.readString();
        this.parentContent = in.readString();
        this.parentAuthor = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.likeCount = in.readInt();
        this.silverCount = in.readInt();
        this.oldSilverCount = in.readInt();
        this.parentId = in.readLong();
        // A byte of 1 was written for true and 0 for false; any non-zero byte reads as true.
        this.bLike = in.readByte() != 0;
        this.parentAuthorId = in.readString();
        this.parentCommentId = in.readString();
        this.isLiked = in.readByte() != 0;
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with CommentChildParcel.CREATOR.
        this.subComment = in.createTypedArrayList(CommentChildParcel.CREATOR);
        this.subCommentCount = in.readInt();
        this.isChoicest = in.readByte() != 0;
        this.videoId = in.readLong();
        this.floor = in.readInt();
    }

    /**
     * Used by the framework to rebuild instances and arrays; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<CommentParcel> CREATOR = new Creator<CommentParcel>() {
        @Override
        public CommentParcel createFromParcel(Parcel in) {
            return new CommentParcel(in);
        }

        @Override
        public CommentParcel[] newArray(int size) {
            return new CommentParcel[size];
        }
    };

    @Override
    public String toString() {
        return "CommentParcel{" +
                "flag=" + flag +
                ", author=" + author +
                ", content='" + content + '\'' +
                ", parentContent='" + parentContent + '\'' +
                ", parentAuthor=" + parentAuthor +
                ", likeCount=" + likeCount +
                ", silverCount=" + silverCount +
                ", oldSilverCount=" + oldSilverCount +
                ", parentId=" + parentId +
                ", bLike=" + bLike +
                ", parentAuthorId='" + parentAuthorId + '\'' +
                ", parentCommentId='" + parentCommentId + '\'' +
                ", isLiked=" + isLiked +
                ", subComment=" + subComment +
                ", subCommentCount=" + subCommentCount +
                ", isChoicest=" + isChoicest +
                ", videoId=" + videoId +
                ", floor=" + floor +
                '}';
    }

    /**
     * Leaves content and parentContent as empty strings, subComment as an empty list and every
     * other field at its default.
     */
    public CommentParcel() {
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public AuthorParcel getParentAuthor() {
        return parentAuthor;
    }

    public void setParentAuthor(AuthorParcel parentAuthor) {
        this.parentAuthor = parentAuthor;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public int getOldSilverCount() {
        return oldSilverCount;
    }

    public void setOldSilverCount(int oldSilverCount) {
        this.oldSilverCount = oldSilverCount;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public boolean isbLike() {
        return bLike;
    }

    public void setbLike(boolean bLike) {
        this.bLike = bLike;
    }

    public String getParentAuthorId() {
        return parentAuthorId;
    }

    public void setParentAuthorId(String parentAuthorId) {
        this.parentAuthorId = parentAuthorId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public List<CommentChildParcel> getSubComment() {
        return subComment;
    }

    public void setSubComment(List<CommentChildParcel> subComment) {
        this.subComment = subComment;
    }

    public int getSubCommentCount() {
        return subCommentCount;
    }

    public void setSubCommentCount(int subCommentCount) {
        this.subCommentCount = subCommentCount;
    }

    public boolean isChoicest() {
        return isChoicest;
    }

    public void setChoicest(boolean choicest) {
        isChoicest = choicest;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, matching the super(in) call in the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.flag);
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.content);
        dest.writeString(this.parentContent);
        dest.writeParcelable(this.parentAuthor, flags);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.silverCount);
        dest.writeInt(this.oldSilverCount);
        dest.writeLong(this.parentId);
        dest.writeByte(this.bLike ? (byte) 1 : (byte) 0);
        dest.writeString(this.parentAuthorId);
        dest.writeString(this.parentCommentId);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        // Writes the list size and then each CommentChildParcel through its own writeToParcel; a
        // null list is written as a marker that reads back as null.
        dest.writeTypedList(this.subComment);
        dest.writeInt(this.subCommentCount);
        dest.writeByte(this.isChoicest ? (byte) 1 : (byte) 0);
        dest.writeLong(this.videoId);
        dest.writeInt(this.floor);
    }
}
