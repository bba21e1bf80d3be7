/*
 * Holds one activity-feed item (author, Chinese and English text, images, like and comment counts,
 * an optional quoted object and an action type) and moves it across Android Parcels. writeToParcel
 * and the Parcel constructor must stay in lockstep: the superclass part comes first, then the same
 * fields in the same order, because a Parcel stores no field names and is read back purely by
 * position. CREATOR is the entry point Android uses to rebuild instances, and ActorIndexParcel
 * reuses it for its nested list. getActionTypeInt and getQuoteTypeInt turn the server's string
 * codes into the int constants declared at the top, falling back to a default for empty or unknown
 * strings.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class ActiveParcel extends TimeInfoParcel implements Parcelable {

    /**
     * Int codes returned by getActionTypeInt; only 1 to 6 come out of that method, with 1 and 2
     * chosen by isUserActive, and 7 is never returned by it.
     */
    public static final int ACTIVE_TYPE_ACTIVE_STAR_INT = 1;//用户动态
    public static final int ACTIVE_TYPE_ACTIVE_USER_INT = 2;//用户动态
    public static final int ACTIVE_TYPE_COMMENT_ACTIVE_INT = 3;//动态评论
    public static final int ACTIVE_TYPE_COMMENT_COMMENT_INT = 4;//动态评论回复
    public static final int ACTIVE_TYPE_LIKE_ACTIVE_INT = 5;//动态点赞
    public static final int ACTIVE_TYPE_LIKE_COMMENT_INT = 6;//评论点赞
    public static final int ACTIVE_TYPE_CENTER_STAR_ACTIVITY_USED = 7;
    /**
     * String codes that getActionTypeInt compares against actionType without regard to case.
     */
    public static final String ACTIVE_TYPE_ACTIVE_STR = "ACTIVE";//用户动态
    public static final String ACTIVE_TYPE_COMMENT_STR = "COMMENT";//动态评论
    public static final String ACTIVE_TYPE_LIKE_STR = "LIKE";//动态点赞
    public static final String ACTIVE_TYPE_REPLY_STR = "REPLY";//评论回复
    public static final String ACTIVE_TYPE_LIKECOMMENT_STR = "LIKECOMMENT";//评论点赞
    /**
     * Quote codes that getQuoteTypeInt compares exactly and maps to the int constants below; 0
     * doubles as its fallback.
     */
    public static final String QUOTE_TYPE_INFO = "info";
    public static final String QUOTE_TYPE_REVIEW = "review";
    public static final String QUOTE_TYPE_RATING = "rating";
    public static final String QUOTE_TYPE_ACTIVE = "active";
    public static final int QUOTE_TYPE_INFO_INT = 0;
    public static final int QUOTE_TYPE_REVIEW_INT = 1;
    public static final int QUOTE_TYPE_RATING_INT = 2;
    public static final int QUOTE_TYPE_ACTIVE_INT = 3;
    private DiscoveryActiveAuthorParcel author;
    private String cnText;
    private String enText;
    private List<ImgParcel> imgList;
    private String platform;
    private int likeCount;
    private int commentCount;
    private String quoteType;
    private QuoteParcel quoteObj;
    /**
     * Backs isLikes/setLikes; it is a separate flag from bLike, which backs isLike/setLike.
     */
    private boolean isLike;
    /** 动态类型 */
    private String actionType;
    /** 是否是用户发布的动态, 用以区分是用户发布还是明星发布 */
    private boolean isUserActive;
    /** 是否点赞 */
    private boolean bLike;
    private String publishTimeStr;

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPulishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    /**
     * Reads the isLike field, while isLike() further down reads bLike, so the two similar names
     * refer to different flags.
     */
    public boolean isLikes() {
        return isLike;
    }

    public void setLikes(boolean likes) {
        isLike = likes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first so that super(in) in the Parcel constructor consumes exactly
        // that part before this class's fields are read.
        super.writeToParcel(dest, flags);
        // A nested parcelable is written with its class name, which is why the reader passes a
        // ClassLoader; a null author or quoteObj is written as null and read back as null.
        dest.writeParcelable(this.author, 0);
        dest.writeString(this.cnText);
        dest.writeString(this.enText);
        // A typed list is written as a count followed by each element; a null list is written as
        // -1 and comes back null from createTypedArrayList, while an empty list comes back empty.
        dest.writeTypedList(this.imgList);
        dest.writeString(this.platform);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.quoteType);
        dest.writeParcelable(this.quoteObj, 0);
        dest.writeString(this.actionType);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isUserActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bLike ? (byte) 1 : (byte) 0);
        dest.writeString(this.publishTimeStr);
    }

    public ActiveParcel() {
    }

    /**
     * Reads in exactly the write order above; swapping two reads of the same type, such as cnText
     * and enText, would silently exchange the values rather than fail.
     */
    protected ActiveParcel(Parcel in) {
        super(in);
        this.author = in.readParcelable(DiscoveryActiveAuthorParcel.class.getClassLoader());
        this.cnText = in.readString();
        this.enText = in.readString();
        this.imgList = in.createTypedArrayList(ImgParcel.CREATOR);
        this.platform = in.readString();
        this.likeCount = in.readInt();
        this.commentCount = in.readInt();
        this.quoteType = in.readString();
        this.quoteObj = in.readParcelable(QuoteParcel.class.getClassLoader());
        this.actionType = in.readString();
        this.isUserActive = in.readByte() != 0;
        this.bLike = in.readByte() != 0;
        this.publishTimeStr = in.readString();
    }

    /**
     * Android locates this static field by name to rebuild instances, including elements of lists
     * read with createTypedArrayList(ActiveParcel.CREATOR).
     */
    public static final Creator<ActiveParcel> CREATOR = new Creator<ActiveParcel>() {
        public ActiveParcel createFromParcel(Parcel source) {
            return new ActiveParcel(source);
        }

        public ActiveParcel[] newArray(int size) {
            return new ActiveParcel[size];
        }
    };

    public DiscoveryActiveAuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(DiscoveryActiveAuthorParcel author) {
        this.author = author;
    }

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public String getEnText() {
        return enText;
    }

    public void setEnText(String enText) {
        this.enText = enText;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgParcel> imgList) {
        this.imgList = imgList;
    }

    /**
     * True only when imgList is non-null and holds at least one element.
     */
    public boolean isHasImage() {
        return imgList != null && imgList.size() > 0;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getQuoteType() {
        return quoteType;
    }

    /**
     * Falls back to QUOTE_TYPE_INFO_INT (0) for null, empty or unrecognized values; matching is
     * exact and case-sensitive, so "review" gives 1 but "Review" falls through to 0.
     */
    public int getQuoteTypeInt() {
        int quoteTypeInt = QUOTE_TYPE_INFO_INT;
        if (!TextUtils.isEmpty(quoteType)) {
            if (QUOTE_TYPE_INFO.equals(quoteType)) {//评论
                quoteTypeInt = QUOTE_TYPE_INFO_INT;
            } else if (QUOTE_TYPE_REVIEW.equals(quoteType)) {//吐槽
                quoteTypeInt = QUOTE_TYPE_REVIEW_INT;
            } else if (QUOTE_TYPE_RATING.equals(quoteType)) {//评分
                quoteTypeInt = QUOTE_TYPE_RATING_INT;
            } else if (QUOTE_TYPE_ACTIVE.equals(quoteType)) {//动态
                quoteTypeInt = QUOTE_TYPE_ACTIVE_INT;
            }
        }
        return quoteTypeInt;
    }

    public void setQuoteType(String quoteType) {
        this.quoteType = quoteType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public boolean isUserActive() {
        return isUserActive;
    }

    public void setIsUserActive(boolean type) {
        this.isUserActive = type;
    }

    /**
     * Upper-cases both sides before comparing, so "comment" and "COMMENT" both give 3; "ACTIVE"
     * gives 2 when isUserActive is true and 1 otherwise. Null, empty or unknown strings also give
     * 1, so the return value alone cannot tell an unknown action from a non-user ACTIVE one.
     */
    public int getActionTypeInt() {
        int actionTypeInt = ACTIVE_TYPE_ACTIVE_STAR_INT;
        if (!TextUtils.isEmpty(actionType)) {//动态
            if (actionType.toUpperCase().equals(ACTIVE_TYPE_ACTIVE_STR.toUpperCase())) {//用户动态
                actionTypeInt = isUserActive ? ACTIVE_TYPE_ACTIVE_USER_INT : ACTIVE_TYPE_ACTIVE_STAR_INT;
            } else if (actionType.toUpperCase().equals(ACTIVE_TYPE_COMMENT_STR.toUpperCase())) {//动态评论
                actionTypeInt = ACTIVE_TYPE_COMMENT_ACTIVE_INT;
            } else if (actionType.toUpperCase().equals(ACTIVE_TYPE_REPLY_STR.toUpperCase())) {//评论回复
                actionTypeInt = ACTIVE_TYPE_COMMENT_COMMENT_INT;
            } else if (actionType.toUpperCase().equals(ACTIVE_TYPE_LIKE_STR.toUpperCase())) {//动态点赞
                actionTypeInt = ACTIVE_TYPE_LIKE_ACTIVE_INT;
            } else if (actionType.toUpperCase().equals(ACTIVE_TYPE_LIKECOMMENT_STR.toUpperCase())) {//评论点赞
                actionTypeInt = ACTIVE_TYPE_LIKE_COMMENT_INT;
            }
        }
        return actionTypeInt;
    }

    /**
     * Reads bLike, not the isLike field that isLikes() returns.
     */
    public boolean isLike() {
        return bLike;
    }

    public void setLike(boolean like) {
        bLike = like;
    }

    public QuoteParcel getQuoteObj() {
        return quoteObj;
    }

    public void setQuoteObj(QuoteParcel quoteObj) {
        this.quoteObj = quoteObj;
    }

    @Override
    public String toString() {
        return "ActiveParcel{" +
                "author=" + author +
                ", cnText='" + cnText + '\'' +
                ", enText='" + enText + '\'' +
                ", imgList=" + imgList +
                ", platform='" + platform + '\'' +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", quoteType='" + quoteType + '\'' +
                ", quoteObj=" + quoteObj +
                ", actionType='" + actionType + '\'' +
                ", isUserActive=" + isUserActive +
                ", bLike=" + bLike +
                '}';
    }
}
