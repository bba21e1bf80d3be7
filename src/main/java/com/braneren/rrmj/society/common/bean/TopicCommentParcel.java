/*
 * Extends a comment with topic data: an image list, a comment count, a display mode, a topic id
 * and a nested topic, all carried through Parcels after the CommentParcel fields. The Parcel
 * constructor and writeToParcel handle these five fields in the same order, each one after the
 * superclass fields. CREATOR builds new instances through that constructor.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicCommentParcel extends CommentParcel implements Parcelable {

    /**
     * These are the values for showType; the class only stores the chosen value and never acts on
     * it.
     */
    public static final int SHOW_TYPE_TITLE = 1;//显示为标题
    public static final int SHOW_TYPE_ACTION = 2;//显示为一般评论列表
    public static final int SHOW_TYPE_COMMENT = 3;//显示为主题列表

    private List<ImgParcel> imgs;//话题图片列表
    private int commentCount;//评论数
    /**
     * New instances show as SHOW_TYPE_COMMENT (3) unless set otherwise.
     */
    private int showType = SHOW_TYPE_COMMENT;//评论呈现数
    private long topicId;
    private TopicParcel topicParcel;

    public TopicCommentParcel() {
    }

    /**
     * super(in) must run first because the CommentParcel fields come before these fields in the
     * stream that writeToParcel writes.
     */
    protected TopicCommentParcel(Parcel in) {
        super(in);
        this.imgs = in.createTypedArrayList(ImgParcel.CREATOR);
        this.commentCount = in.readInt();
        this.showType = in.readInt();
        this.topicId = in.readLong();
        this.topicParcel = in.readParcelable(TopicParcel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.imgs);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.showType);
        dest.writeLong(this.topicId);
        // The topic is written with flags 0 and read back with the TopicParcel class loader; a
        // null topic comes back as null.
        dest.writeParcelable(this.topicParcel, 0);
    }

    public List<ImgParcel> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgParcel> imgs) {
        this.imgs = imgs;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public TopicParcel getTopicParcel() {
        return topicParcel;
    }

    public void setTopicParcel(TopicParcel topicParcel) {
        this.topicParcel = topicParcel;
    }

    /**
     * True only when the image list is non-null and has at least one entry; a null list and an
     * empty list both give false.
     */
    public boolean isHasImg() {
        if (imgs != null && imgs.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public String toString() {
        return "TopicCommentParcel{" +
                "super = " + super.toString() +
                "imgs=" + imgs +
                ", commentCount=" + commentCount +
                ", showType=" + showType +
                ", topicID=" + topicId +
                '}';
    }

    public static final Parcelable.Creator<TopicCommentParcel> CREATOR = new Parcelable.Creator<TopicCommentParcel>() {
        @Override
        public TopicCommentParcel createFromParcel(Parcel source) {
            return new TopicCommentParcel(source);
        }

        @Override
        public TopicCommentParcel[] newArray(int size) {
            return new TopicCommentParcel[size];
        }
    };
}
