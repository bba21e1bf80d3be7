/*
 * Holds the data for one post card (post type and description, user and post counts, background
 * color strings, two image ints, the poster's name and icon, publish time, title, summary and a
 * watermark flag) and passes it through Android Parcels. The private Parcel constructor reads the
 * sixteen fields in exactly the order writeToParcel writes them, and CREATOR is the only way code
 * outside the class reaches that constructor. Getters and setters store and return values as
 * given, with no conversion except the boxing and unboxing of id.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AmericanTvContextParcel implements Parcelable {

    /**
     * Stored as a primitive long, so it starts at 0; getId boxes it and setId unboxes its
     * argument.
     */
    private long id;

    private String postType;

    private String postTyoeDescribe;

    /**
     * Counts are held as Strings, so they are parceled with writeString and may be null, unlike
     * the int fields.
     */
    private String userCount;

    private String postCount;

    /**
     * Color values are kept as raw strings; nothing here parses or checks them.
     */
    private String postTitleBkgRGB;

    private String topBkgRGB;

    private String downBkgRGB;

    /**
     * Int fields stay 0 when never set.
     */
    private int titleImg;

    private String userIconUrl;

    private String userName;

    private String userPublishTime;

    private String postTitle;

    private String postBriefContext;

    private int postRightImg;

    /**
     * Travels as one byte, 1 for true and 0 for false.
     */
    private boolean isWatermark;

    public AmericanTvContextParcel() {

    }

    /**
     * Private, so instances come from a Parcel only through CREATOR; reads must follow the write
     * order, since reordering, say, the three String reads after postType would swap their values
     * without any error.
     */
    private AmericanTvContextParcel(Parcel in) {
        id = in.readLong();
        postType = in.readString();
        postTyoeDescribe = in.readString();
        userCount = in.readString();
        postCount = in.readString();
        postTitleBkgRGB = in.readString();
        topBkgRGB = in.readString();
        downBkgRGB = in.readString();

        titleImg = in.readInt();
        userIconUrl = in.readString();
        userName = in.readString();
        userPublishTime = in.readString();
        postTitle = in.readString();
        postBriefContext = in.readString();
        postRightImg = in.readInt();
        isWatermark = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(postType);
        parcel.writeString(postTyoeDescribe);
        parcel.writeString(userCount);
        parcel.writeString(postCount);
        parcel.writeString(postTitleBkgRGB);
        parcel.writeString(topBkgRGB);
        parcel.writeString(downBkgRGB);
        parcel.writeInt(titleImg);
        parcel.writeString(userIconUrl);
        parcel.writeString(userName);
        parcel.writeString(userPublishTime);
        parcel.writeString(postTitle);
        parcel.writeString(postBriefContext);
        parcel.writeInt(postRightImg);
        parcel.writeByte((byte) (isWatermark ? 1 : 0));
    }

    /**
     * Android looks up this static field by name; createFromParcel delegates to the private
     * constructor and newArray allocates the typed array used when these objects are parceled as
     * an array.
     */
    public static final Creator<AmericanTvContextParcel> CREATOR = new Creator<AmericanTvContextParcel>() {

        @Override
        public AmericanTvContextParcel createFromParcel(Parcel parcel) {
            return new AmericanTvContextParcel(parcel);
        }

        @Override
        public AmericanTvContextParcel[] newArray(int i) {
            return new AmericanTvContextParcel[i];
        }
    };

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getId() {
        return id;
    }

    /**
     * The Long argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostTyoeDescribe() {
        return postTyoeDescribe;
    }

    public void setPostTyoeDescribe(String postTyoeDescribe) {
        this.postTyoeDescribe = postTyoeDescribe;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getPostTitleBkgRGB() {
        return postTitleBkgRGB;
    }

    public void setPostTitleBkgRGB(String postTitleBkgRGB) {
        this.postTitleBkgRGB = postTitleBkgRGB;
    }

    public String getTopBkgRGB() {
        return topBkgRGB;
    }

    public void setTopBkgRGB(String topBkgRGB) {
        this.topBkgRGB = topBkgRGB;
    }

    public String getDownBkgRGB() {
        return downBkgRGB;
    }

    public void setDownBkgRGB(String downBkgRGB) {
        this.downBkgRGB = downBkgRGB;
    }

    public int getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(int titleImg) {
        this.titleImg = titleImg;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPublishTime() {
        return userPublishTime;
    }

    public void setUserPublishTime(String userPublishTime) {
        this.userPublishTime = userPublishTime;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostBriefContext() {
        return postBriefContext;
    }

    public void setPostBriefContext(String postBriefContext) {
        this.postBriefContext = postBriefContext;
    }

    public int getPostRightImg() {
        return postRightImg;
    }

    public void setPostRightImg(int postRightImg) {
        this.postRightImg = postRightImg;
    }

    public boolean isWatermark() {
        return isWatermark;
    }

    public void setWatermark(boolean watermark) {
        isWatermark = watermark;
    }

    /**
     * Lists all sixteen fields, printing null strings as "null".
     */
    @Override
    public String toString() {
        return "AmericanTvContextParcel [id=" + id + ", postType=" + postType + ", postTyoeDescribe=" + postTyoeDescribe
                + ", userCount=" + userCount + ", postCount=" + postCount + ", postTitleBkgRGB=" + postTitleBkgRGB + ", topBkgRGB="
                + topBkgRGB + ", downBkgRGB=" + downBkgRGB + ", titleImg=" + titleImg + ", userIconUrl=" + userIconUrl + ", userName="
                + userName + ", userPublishTime=" + userPublishTime + ", postTitle=" + postTitle + ", postBriefContext=" + postBriefContext
                + ", postRightImg=" + postRightImg + ", isWatermark=" + isWatermark + "]";
    }

}
