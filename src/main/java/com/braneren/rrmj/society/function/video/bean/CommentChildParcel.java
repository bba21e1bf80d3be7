/*
 * Holds one reply in a comment thread and moves it between Android components as a Parcel: its
 * author and text, the text and author it answers, like and count fields, and the ids of its
 * parent and its video. The parent TimeInfoParcel's fields come first on both the writing and the
 * reading side, then this class's fields in one fixed order. writeToParcel and the Parcel
 * constructor must list the same fields in the same order and with matching types, because a
 * Parcel stores no field names. CREATOR is what Android uses to rebuild an instance from those
 * bytes.
 */
package com.braneren.rrmj.society.function.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.TimeInfoParcel;

public class CommentChildParcel extends TimeInfoParcel implements Parcelable {
    /**
     * Defaults to 0 with the no-argument constructor; the int constructor and setFlag replace it,
     * and it is parcelled as the first int after the parent's fields.
     */
    private int flag = 0;
    private AuthorParcel author;//评论人信息对象(author)
    /**
     * The empty-string defaults only apply to newly built objects; a null passed to a setter is
     * written as null and comes back as null, not as an empty string.
     */
    private String content = "";//评论内容(content)
    private String parentContent = "";// （parentContent）被评论的内容
    private AuthorParcel parentAuthor;//（parentAuthor）评论人
    private int likeCount;//点赞数(likeCount)
    private int silverCount;//节操数(silverCount)
    private int oldSilverCount;//曾经获得的节操数(oldSilverCount)
    private long parentId;//回复id(parentId)
    private boolean bLike;//是否点赞(like)
    private String parentAuthorId;//子评论父评论作者id(parentAuthorId)
    private String parentCommentId;//(parentCommentId)
    /**
     * Kept apart from bLike: isLiked() and setLiked use this field, while isLike() and setLike use
     * bLike, and each is parcelled as its own byte.
     */
    private boolean isLiked;
    private long videoId;//视频id

    public CommentChildParcel() {
    }

    public CommentChildParcel(int falg) {
        this.flag = falg;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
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

    public boolean isLike() {
        return bLike;
    }

    public void setLike(boolean like) {
        bLike = like;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public String getParentAuthorId() {
        return parentAuthorId;
    }

    public void setParentAuthorId(String parentAuthorId) {
        this.parentAuthorId = parentAuthorId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "CommentChildParcel{" +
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
                ", videoId=" + videoId +
                '}';
    }

    /**
     * Returns 0 because the object holds no file descriptors that the Parcel would need to be told
     * about.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, and the Parcel constructor calls super(in) first
        // for the same reason, so both sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.flag);
        // A null author is written as a null marker and read back as null, so author and
        // parentAuthor may be null after a round trip.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.content);
        dest.writeString(this.parentContent);
        dest.writeParcelable(this.parentAuthor, flags);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.silverCount);
        dest.writeInt(this.oldSilverCount);
        dest.writeLong(this.parentId);
        // Each boolean is stored as a byte, true as 1 and false as 0; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.bLike ? (byte) 1 : (byte) 0);
        dest.writeString(this.parentAuthorId);
        dest.writeString(this.parentCommentId);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.videoId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping likeCount and
     * silverCount, which are both ints, would silently exchange their values, while reading a long
     * where an int was written would shift every later field.
     */
    protected CommentChildParcel(Parcel in) {
        super(in);
        this.flag = in.readInt();
        // Passing the AuthorParcel class loader lets the Parcel locate the nested class when it
        // rebuilds the author.
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.content = in.readString();
        this.parentContent = in.readString();
        this.parentAuthor = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.likeCount = in.readInt();
        this.silverCount = in.readInt();
        this.oldSilverCount = in.readInt();
        this.parentId = in.readLong();
        this.bLike = in.readByte() != 0;
        this.parentAuthorId = in.readString();
        this.parentCommentId = in.readString();
        this.isLiked = in.readByte() != 0;
        this.videoId = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild objects; createFromParcel delegates to
     * the protected constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<CommentChildParcel> CREATOR = new Parcelable.Creator<CommentChildParcel>() {
        @Override
        public CommentChildParcel createFromParcel(Parcel source) {
            return new CommentChildParcel(source);
        }

        @Override
        public CommentChildParcel[] newArray(int size) {
            return new CommentChildParcel[size];
        }
    };
}
