/*
 * Describes one favorites item, its content data plus two boolean flags, and carries it through a
 * Parcel. writeToParcel writes the TimeInfoParcel part first and then this class's fields. The
 * Parcel constructor, declared above the fields and reached through CREATOR, reads them back in
 * the same order.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的收藏
 */
public class MyFavoParcel extends TimeInfoParcel implements Parcelable {

    /**
     * Field initializers such as isCheck = false run after super(in) and before this body, so the
     * values read here always win. The read order must match writeToParcel slot for slot: isCheck,
     * type, editedMode, oriView, title, showType, commentCount, author, publishTime, views,
     * viewCount, imageList.
     */
    protected MyFavoParcel(Parcel in) {
        super(in);
        isCheck = in.readByte() != 0;
        this.type = in.readString();
        editedMode = in.readByte() != 0;
        this.oriView = in.readParcelable(FavoListOriParcel.class.getClassLoader());
        this.title = in.readString();
        this.showType = in.readString();
        this.commentCount = in.readString();
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.publishTime = in.readString();
        this.views = in.readInt();
        this.viewCount = in.readInt();
        // createStringArrayList returns null when writeStringList was given a null list, so
        // imageList can be null after unmarshalling.
        this.imageList = in.createStringArrayList();
    }

    /**
     * isCheck and editedMode are parceled like the content fields, so their current values survive
     * a round trip.
     */
    private boolean isCheck = false;
    private List<String> imageList;
    private int views;
    private String publishTime;
    private AuthorParcel author;
    private String commentCount;
    private String title;

    private int viewCount;
    private String showType;//INFO_IMAGE 表示是普通的, INFO_COMMON 是假资讯的
    private FavoListOriParcel oriView;
    private boolean editedMode;
    private String type; //COMMUNITY_ACTIVE：社区; REVIEW_COMMENT：热评; ARTICLE_COMMENT：文章 SEASON_COMMENT：剧集评论

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FavoListOriParcel getOriView() {
        return oriView;
    }

    public void setOriView(FavoListOriParcel oriView) {
        this.oriView = oriView;
    }

    public boolean isEditedMode() {
        return editedMode;
    }

    public void setEditedMode(boolean editedMode) {
        this.editedMode = editedMode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public MyFavoParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeByte(this.editedMode ? (byte) 1 : (byte) 0);
        // Nested objects receive the incoming flags, which writeParcelable passes on to their own
        // writeToParcel.
        dest.writeParcelable(this.oriView, flags);
        dest.writeString(this.title);
        dest.writeString(this.showType);
        dest.writeString(this.commentCount);
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.publishTime);
        dest.writeInt(this.views);
        dest.writeInt(this.viewCount);
        dest.writeStringList(this.imageList);
    }

    /**
     * Android reads this public static field on MyFavoParcel to rebuild single objects and arrays.
     */
    public static final Creator<MyFavoParcel> CREATOR = new Creator<MyFavoParcel>() {
        @Override
        public MyFavoParcel createFromParcel(Parcel source) {
            return new MyFavoParcel(source);
        }

        @Override
        public MyFavoParcel[] newArray(int size) {
            return new MyFavoParcel[size];
        }
    };

}
