/*
 * Represents one entry in a subscription list and nests lists of the same type for videos and
 * uploaders. It implements Parcelable directly, with no parent fields. writeToParcel writes the
 * strings, the id, a finish byte, five int counters, the author and the two lists, and the Parcel
 * constructor reads them back in that order. The nested lists are rebuilt through this class's own
 * CREATOR, so a whole tree of entries travels in one Parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MySubscribeListParcel implements Parcelable {

    private String name;       //名字是用户名
    private String intro;
    private String roleInfo;
    private String headImg;
    private long id;
    private String title;
    private String cover;       //是视频或播放源的封面
    private String upInfo;      //UP主上传的视频数量
    private String brief;

    /**
     * videoDurationStr and duration are both strings and are parceled independently; nothing here
     * derives one from the other.
     */
    private String videoDurationStr;
    private String duration;
    private boolean finish;
    /**
     * The five counters are plain ints parceled in declaration order: lastUpdateCount, fansCount,
     * viewCount, danmuCount, commentCount. Zero is both the default and a valid count.
     */
    private int lastUpdateCount;
    private int fansCount;
    private int viewCount;
    private int danmuCount;
    private int commentCount;

    //直接获取用户的名字  没有得等转化
    private AuthorParcel author;
    /**
     * Both lists hold MySubscribeListParcel itself, so an entry can contain child entries that
     * carry lists of their own; the nesting depth is set only by the data.
     */
    private List<MySubscribeListParcel> videoList;
    private List<MySubscribeListParcel> uperList;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public int getDanmuCount() {
        return danmuCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getIntro() {
        return intro;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }

    public String getBrief() {
        return brief;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLastUpdateCount() {
        return lastUpdateCount;
    }

    public void setLastUpdateCount(int lastUpdateCount) {
        this.lastUpdateCount = lastUpdateCount;
    }

    public List<MySubscribeListParcel> getUperList() {
        return uperList;
    }

    public void setUperList(List<MySubscribeListParcel> uperList) {
        this.uperList = uperList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoDurationStr() {
        return videoDurationStr;
    }

    public void setVideoDurationStr(String videoDurationStr) {
        this.videoDurationStr = videoDurationStr;
    }

    public List<MySubscribeListParcel> getVideolist() {
        return videoList;
    }

    public void setVideolist(List<MySubscribeListParcel> videoList) {
        this.videoList = videoList;
    }

    public MySubscribeListParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.roleInfo);
        dest.writeString(this.headImg);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.upInfo);
        dest.writeString(this.brief);
        dest.writeString(this.videoDurationStr);
        dest.writeString(this.duration);
        dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastUpdateCount);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.danmuCount);
        dest.writeInt(this.commentCount);
        // author passes the flags through to its own writeToParcel. writeTypedList writes each
        // list's size followed by every element, or -1 for a null list.
        dest.writeParcelable(this.author, flags);
        dest.writeTypedList(this.videoList);
        dest.writeTypedList(this.uperList);
    }

    /**
     * Reads in exactly writeToParcel's order; a mismatch in any slot shifts every later value.
     */
    protected MySubscribeListParcel(Parcel in) {
        this.name = in.readString();
        this.intro = in.readString();
        this.roleInfo = in.readString();
        this.headImg = in.readString();
        this.id = in.readLong();
        this.title = in.readString();
        this.cover = in.readString();
        this.upInfo = in.readString();
        this.brief = in.readString();
        this.videoDurationStr = in.readString();
        this.duration = in.readString();
        this.finish = in.readByte() != 0;
        this.lastUpdateCount = in.readInt();
        this.fansCount = in.readInt();
        this.viewCount = in.readInt();
        this.danmuCount = in.readInt();
        this.commentCount = in.readInt();
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        // createTypedArrayList calls CREATOR for each element, recursing into this constructor,
        // and returns null if the list was written as null; an empty list comes back as an empty
        // ArrayList.
        this.videoList = in.createTypedArrayList(MySubscribeListParcel.CREATOR);
        this.uperList = in.createTypedArrayList(MySubscribeListParcel.CREATOR);
    }

    /**
     * Used by the constructor above for the nested lists as well as by Android for top-level
     * unmarshalling.
     */
    public static final Creator<MySubscribeListParcel> CREATOR = new Creator<MySubscribeListParcel>() {
        @Override
        public MySubscribeListParcel createFromParcel(Parcel source) {
            return new MySubscribeListParcel(source);
        }

        @Override
        public MySubscribeListParcel[] newArray(int size) {
            return new MySubscribeListParcel[size];
        }
    };
}
