/*
 * Describes one uploader entry and serializes it through Android's Parcel: fan and video counts,
 * intro, nickname, avatar, a verification flag, a role tag, level, creation and update times, and
 * a list of videos. The parent writes and reads its part first. This class's thirteen fields then
 * follow in one fixed order, which the Parcel constructor repeats exactly. Booleans are stored as
 * single bytes and the two times as longs, so a change in order on one side only would make every
 * later field read from the wrong position.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UPFocusParcel extends IDentityParcel implements Parcelable {
    private int fansCount;
    private String intro;
    private int videoCount;
    private boolean isFocus;
    private String nickName;
    private String headImgUrl; // 头像
    private boolean isConfirmed = false; // 是否为认证UP主。
    private String roleInfo; // 个人身份标签
    private String level; // UP主等级
    private long createTime; // 创建时间
    private long updateTime;// 更新时间
    /**
     * Kept as its own string; nothing here derives it from createTime, so the two can disagree if
     * only one is set.
     */
    private String createTimeStr; // 创建时间字符串
    /**
     * Empty by default. Unparceling replaces it with the written list, which is null when null was
     * written.
     */
    private List<VideoListParcel> videos = new ArrayList<>(); // 视频集锦

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public List<VideoListParcel> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoListParcel> videos) {
        this.videos = videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data must precede this class's fields because the reader calls super(in) before
        // its own reads.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.fansCount);
        dest.writeString(this.intro);
        dest.writeInt(this.videoCount);
        // Stored as a 1 or 0 byte; the constructor turns any non-zero byte back into true.
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
        dest.writeByte(this.isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.roleInfo);
        dest.writeString(this.level);
        // Both times are written as 64-bit longs and must be read with readLong. Reading either
        // with readInt would corrupt it and shift every field after it.
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.createTimeStr);
        dest.writeTypedList(this.videos);
    }

    public UPFocusParcel() {
    }

    /**
     * Reads back in write order, one call per field, after the parent consumes its part.
     */
    protected UPFocusParcel(Parcel in) {
        super(in);
        this.fansCount = in.readInt();
        this.intro = in.readString();
        this.videoCount = in.readInt();
        this.isFocus = in.readByte() != 0;
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.isConfirmed = in.readByte() != 0;
        this.roleInfo = in.readString();
        this.level = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.createTimeStr = in.readString();
        // Elements are rebuilt with VideoListParcel.CREATOR, so the list type must stay
        // VideoListParcel on both sides.
        this.videos = in.createTypedArrayList(VideoListParcel.CREATOR);
    }

    /**
     * Used by the platform to rebuild instances; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<UPFocusParcel> CREATOR = new Creator<UPFocusParcel>() {
        @Override
        public UPFocusParcel createFromParcel(Parcel source) {
            return new UPFocusParcel(source);
        }

        @Override
        public UPFocusParcel[] newArray(int size) {
            return new UPFocusParcel[size];
        }
    };

    @Override
    public String toString() {
        return "UPFocusParcel{" +
                "fansCount=" + fansCount +
                ", intro='" + intro + '\'' +
                ", videoCount=" + videoCount +
                ", isFocus=" + isFocus +
                ", nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", roleInfo='" + roleInfo + '\'' +
                ", level='" + level + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", videos=" + videos +
                '}';
    }
}
