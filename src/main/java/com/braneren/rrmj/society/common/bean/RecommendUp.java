/*
 * Holds a recommended uploader's profile: name, description, role, avatar, intro, fan count, id,
 * follow flag and a list of subscribed videos. writeToParcel writes only this class's nine fields,
 * with no superclass call, and the Parcel constructor reads them back in the same order. The video
 * list is flattened with writeTypedList and rebuilt through MySubscribeListParcel.CREATOR.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.base.BaseModel;

import java.util.List;

/**
 * 功能：推荐的 u 主
 */
public class RecommendUp extends BaseModel implements Parcelable {

    private String description;

    private String name;

    private String roleInfo;

    private String headImg;

    private String intro;

    private int fansCount;

    /**
     * May be null. writeTypedList stores a null list as a -1 length, and createTypedArrayList then
     * returns null, so null survives a round trip.
     */
    private List<MySubscribeListParcel> videoList;

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    /**
     * Declared after its accessors; it starts false until setFocused is called.
     */
    private boolean isFocused = false;


    // identity
    private int id;

    public int getFansCount() {
        return fansCount;
    }

    public List<MySubscribeListParcel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<MySubscribeListParcel> videoList) {
        this.videoList = videoList;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints only isFocused; none of the other fields appear.
     */
    @Override
    public String toString() {
        return "RecommendUp{" +
                "isFocused=" + isFocused +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (name before description) differs from the declaration order; the Parcel
     * constructor must follow this order, not the field list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.roleInfo);
        dest.writeString(this.headImg);
        dest.writeInt(this.fansCount);
        dest.writeString(this.intro);
        dest.writeInt(this.id);
        dest.writeByte(this.isFocused ? (byte) 1 : (byte) 0);
        // Each element is written through its own writeToParcel without its class name, which is
        // why the reader needs MySubscribeListParcel.CREATOR to rebuild them.
        dest.writeTypedList(this.videoList);
    }

    public RecommendUp() {
    }

    /**
     * Mirrors writeToParcel value for value; inserting a field in only one of the two methods
     * would misread everything after it.
     */
    protected RecommendUp(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.roleInfo = in.readString();
        this.headImg = in.readString();
        this.fansCount = in.readInt();
        this.intro = in.readString();
        this.id = in.readInt();
        this.isFocused = in.readByte() != 0;
        this.videoList = in.createTypedArrayList(MySubscribeListParcel.CREATOR);
    }

    public static final Parcelable.Creator<RecommendUp> CREATOR = new Parcelable.Creator<RecommendUp>() {
        @Override
        public RecommendUp createFromParcel(Parcel source) {
            return new RecommendUp(source);
        }

        @Override
        public RecommendUp[] newArray(int size) {
            return new RecommendUp[size];
        }
    };
}
