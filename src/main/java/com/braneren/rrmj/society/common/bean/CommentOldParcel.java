/*
 * Holds one comment's data (target info, author, text, reply links, nested replies, mentioned user
 * ids, like and silver counts) and carries it between Android components as a Parcelable. The
 * private Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * after the TimeInfoParcel part that the superclass handles. Any field added to one of the two
 * methods must go into the other at the same position. Nested replies are themselves
 * CommentOldParcel objects, so writing and reading recurse through CREATOR for each child. The
 * remaining methods are plain accessors with no checks.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论数据实体类
 * 
 */
public class CommentOldParcel extends TimeInfoParcel implements Parcelable {
  /**
   * Required by the Parcelable contract; the framework uses it to rebuild instances, and the
   * reading constructor passes it to readTypedList to rebuild each nested child comment.
   */
  public static final Creator<CommentOldParcel> CREATOR = new Creator<CommentOldParcel>() {
        @Override
        public final CommentOldParcel createFromParcel(Parcel in) {
            return new CommentOldParcel(in);
        }

        @Override
        public final CommentOldParcel[] newArray(int size) {
            return new CommentOldParcel[size];
        }
    };
    private long                   infoId;
    private long                   starActiveId;
    private String                 infoTitle;
    private InformationParcel      informationView;
    private AuthorParcel           authorView;
    private String                 content;
    private long                   parentCommentId;
    /**
     * These three flags start false and are overwritten when an instance is rebuilt from a parcel.
     */
    private boolean                isChildComment        = false;
    private boolean                hasChild              = false;
    private boolean                isDel                 = false;
    private String                 source;
    /**
     * Replies nested under this comment, each parceled with this same layout, so the written data
     * can be several levels deep.
     */
    private List<CommentOldParcel> childCommentViewList;
    private long                   childCommentCount;
    private List<Long>             atUserIdList;
    private String                 cleanHtml;
    private int                    floorIndex;
    private int                    likeCount;
    private int                    silverCount;
    private boolean                bLike;
    private String                 parentAuthorName;

    /**
     * Leaves every field at its default, with both lists null until a setter fills them.
     */
    public CommentOldParcel(){}

    /**
     * Mirrors writeToParcel step by step: super(in) first, then each field with the same Parcel
     * type. Reading a long where an int was written, or skipping one field, shifts every later
     * read and corrupts the rest of the object.
     */
    private CommentOldParcel(Parcel in) {
        super(in);
        infoId = in.readLong();
        starActiveId = in.readLong();
        infoTitle = in.readString();
        // readParcelable uses the given class loader to resolve the class recorded by
        // writeParcelable; a null written there reads back as null.
        informationView = in.readParcelable(InformationParcel.class.getClassLoader());
        authorView = in.readParcelable(AuthorParcel.class.getClassLoader());
        content = in.readString();
        parentCommentId = in.readLong();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads as true.
        isChildComment = in.readByte() != 0;
        hasChild = in.readByte() != 0;
        isDel = in.readByte() != 0;
        source = in.readString();
        // readTypedList fills an existing list instead of returning one, so an empty list is
        // created first; a null list written by writeTypedList comes back as an empty list rather
        // than null.
        if (childCommentViewList == null) {
            childCommentViewList = new ArrayList<CommentOldParcel>();
        }
        // Each child is rebuilt by this class's own CREATOR, which re-enters this constructor for
        // that child.
        in.readTypedList(childCommentViewList, CommentOldParcel.CREATOR);
        childCommentCount = in.readLong();
        if (atUserIdList == null) {
            atUserIdList = new ArrayList<Long>();
        }
        // writeList tags each element with its type, so readList can rebuild the Long values; like
        // the child list, this one is filled in place.
        in.readList(atUserIdList, Long.class.getClassLoader());
        cleanHtml = in.readString();
        floorIndex = in.readInt();
        likeCount = in.readInt();
        silverCount = in.readInt();
        bLike = in.readByte() == 0 ? false : true;
        parentAuthorName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, matching the super(in) call at the start of the reading
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(infoId);
        dest.writeLong(starActiveId);
        dest.writeString(infoTitle);
        dest.writeParcelable(informationView, flags);
        dest.writeParcelable(authorView, flags);
        dest.writeString(content);
        dest.writeLong(parentCommentId);
        dest.writeByte((byte)(isChildComment ? 1 : 0));
        dest.writeByte((byte)(hasChild ? 1 : 0));
        dest.writeByte((byte)(isDel ? 1 : 0));
        dest.writeString(source);
        // Writes the child count followed by each child's own writeToParcel output, flattening the
        // whole reply tree into this parcel.
        dest.writeTypedList(childCommentViewList);
        dest.writeLong(childCommentCount);
        dest.writeList(atUserIdList);
        dest.writeString(cleanHtml);
        dest.writeInt(floorIndex);
        dest.writeInt(likeCount);
        dest.writeInt(silverCount);
        dest.writeByte((byte)(bLike ? 1 : 0));
        dest.writeString(parentAuthorName);
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public long getStarActiveId() {
        return starActiveId;
    }

    public void setStarActiveId(long starActiveId) {
        this.starActiveId = starActiveId;
    }

    /**
     * Writes the same field as setChildComment.
     */
    public void setIsChildComment(boolean isChildComment) {
        this.isChildComment = isChildComment;
    }

    /**
     * Writes the same field as setDel.
     */
    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public InformationParcel getInformationView() {
        return informationView;
    }

    public void setInformationView(InformationParcel informationView) {
        this.informationView = informationView;
    }

    public AuthorParcel getAuthorView() {
        return authorView;
    }

    public void setAuthorView(AuthorParcel authorView) {      
        this.authorView = authorView;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public boolean isChildComment() {
        return isChildComment;
    }

    public void setChildComment(boolean isChildComment) {
        this.isChildComment = isChildComment;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<CommentOldParcel> getChildCommentViewList() {
        return childCommentViewList;
    }

    public void setChildCommentViewList(List<CommentOldParcel> childCommentViewList) {
        this.childCommentViewList = childCommentViewList;
    }

    public long getChildCommentCount() {
        return childCommentCount;
    }

    public void setChildCommentCount(long childCommentCount) {
        this.childCommentCount = childCommentCount;
    }

    public List<Long> getAtUserIdList() {
        return atUserIdList;
    }

    public void setAtUserIdList(List<Long> atUserIdList) {
        this.atUserIdList = atUserIdList;
    }

    public String getCleanHtml() {
        return cleanHtml;
    }

    public void setCleanHtml(String cleanHtml) {
        this.cleanHtml = cleanHtml;
    }

	public int getFloorIndex() {
		return floorIndex;
	}

	public void setFloorIndex(int floorIndex) {
		this.floorIndex = floorIndex;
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

    /**
     * Reads the bLike field written by setLike.
     */
    public boolean isLike() {
        return bLike;
    }

    public void setLike(boolean isLike) {
        this.bLike = isLike;
    }
    
    public String getParentAuthorName() {
        return parentAuthorName;
    }

    public void setParentAuthorName(String parentAuthorName) {
        this.parentAuthorName = parentAuthorName;
    }

    @Override
    public String toString() {
        // Includes the fields from infoId to cleanHtml only; starActiveId, floorIndex, likeCount,
        // silverCount, bLike and parentAuthorName do not appear in the text.
        return "CommentOldParcel [infoId=" + infoId + ", infoTitle=" + infoTitle + ", informationView=" + informationView
                + ", authorView=" + authorView + ", content=" + content + ", parentCommentId=" + parentCommentId
                + ", isChildComment=" + isChildComment + ", hasChild=" + hasChild + ", isDel=" + isDel + ", source="
                + source + ", childCommentViewList=" + childCommentViewList + ", childCommentCount=" + childCommentCount
                + ", atUserIdList=" + atUserIdList + ", cleanHtml=" + cleanHtml + "]";
    }
    
}
