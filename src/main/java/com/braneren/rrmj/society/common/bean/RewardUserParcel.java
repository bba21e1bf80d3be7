/*
 * Describes one user in a reward list: nickname, avatar URL, signature, the video and amount of
 * silver involved, and a resource id and type. Equality and hashing depend only on userId, so
 * collections treat two entries for the same user as duplicates even if the other fields differ.
 * The Parcel constructor reads the eight fields in the same order writeToParcel writes them;
 * unlike the other beans in this package, there is no superclass state in the parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardUserParcel implements Parcelable {
    private String nickName;
    private long userId;
    private String headImgUrl;
    private int videoId;
    private int silver;

    private String sign;
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public long getUserId() {
        return userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public String getHeadImgUrl() {
        return headImgUrl;
    }
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
    public int getVideoId() {
        return videoId;
    }
    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
    public int getSilver() {
        return silver;
    }
    public void setSilver(int silver) {
        this.silver = silver;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    // 某个点赞 对应id
    private int resId;
    // 某个点赞 对应类型id
    private String resType;

    public RewardUserParcel() {
    }
    @Override
    public boolean equals(Object o) {
        // True for the same instance, or for a non-null object of exactly the same runtime class
        // with the same userId; a subclass instance is never equal to a RewardUserParcel.
        return this == o || o != null && this.getClass() == o.getClass() && this.userId == ((RewardUserParcel) o).userId;
    }
    @Override
    public int hashCode() {
        // Casting keeps only the low 32 bits of the long id, then adds 31: userId 5 gives 36.
        // Equal userIds always give equal hashes, matching equals; ids that differ only above bit
        // 31 share a hash.
        return (int) userId + 31;
    }

    @Override
    public String toString() {
        return "RewardUserParcel{" +
                "nickName='" + nickName + '\'' +
                ", userId=" + userId +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", videoId=" + videoId +
                ", silver=" + silver +
                ", sign=" + sign +
                ", resType=" + resType +
                ", resId=" + resId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeLong(this.userId);
        dest.writeString(this.headImgUrl);
        dest.writeInt(this.videoId);
        dest.writeInt(this.silver);
        dest.writeString(this.sign);
        dest.writeString(this.resType);
        dest.writeInt(this.resId);
    }

    /**
     * Creator here is Parcelable.Creator, reachable unqualified because the class implements
     * Parcelable; Android looks this field up by name when unparcelling.
     */
    public static final Creator<RewardUserParcel> CREATOR = new Creator<RewardUserParcel>() {
        @Override
        public RewardUserParcel createFromParcel(Parcel source) {
            return new RewardUserParcel(source);
        }

        @Override
        public RewardUserParcel[] newArray(int size) {
            return new RewardUserParcel[size];
        }
    };

    /**
     * Must read in the same order as writeToParcel (nickName, userId, headImgUrl, videoId, silver,
     * sign, resType, resId), since the parcel stores values without names.
     */
    protected RewardUserParcel(Parcel in) {
        this.nickName = in.readString();
        this.userId = in.readLong();
        this.headImgUrl = in.readString();
        this.videoId = in.readInt();
        this.silver = in.readInt();
        this.sign = in.readString();
        this.resType = in.readString();
        this.resId = in.readInt();
    }
}
