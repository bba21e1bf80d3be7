/*
 * Carries an actor's profile (ids, names, images, birthday, series, sex, description, role and
 * follow state) across Android components as a Parcelable. writeToParcel writes TimeInfoParcel's
 * data and then this class's fields, and the private Parcel constructor, reached through CREATOR,
 * reads them back in the same order. The getheadUrl* variants derive related URLs by swapping the
 * character just before the first underscore in headUrl, and fall back to the stored URL when it
 * does not fit that pattern.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 演员Info
 */
public class StarActorParcel extends TimeInfoParcel implements Parcelable {
    private long actorId;// actorId
    private String headUrl;// 头像
    private String bgImgUrl;// 背景图
    private String name;// 名字
    private String birthday;// 生日
    private String enName;// 英名
    private String seriesStr;// 剧名
    private int sex = 0;// 性别
    private String desc;// 简介
    private String roleName;
    private boolean isFocused;//是否已经关注

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and widths here must match the Parcel constructor read for read, after the
     * superclass's own data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(actorId);
        dest.writeString(headUrl);
        dest.writeString(bgImgUrl);
        dest.writeString(name);
        dest.writeString(birthday);
        dest.writeString(enName);
        dest.writeString(seriesStr);
        dest.writeInt(sex);
        dest.writeString(desc);
        dest.writeString(roleName);
        // 关注状态按反码写入：0 表示已关注
        dest.writeByte((byte) (isFocused ? 0 : 1));
    }

    /**
     * Android looks this field up by name; createFromParcel delegates to the private constructor.
     */
    public static final Parcelable.Creator<StarActorParcel> CREATOR = new Parcelable.Creator<StarActorParcel>() {
        @Override
        public StarActorParcel createFromParcel(Parcel in) {
            return new StarActorParcel(in);
        }

        @Override
        public StarActorParcel[] newArray(int size) {
            return new StarActorParcel[size];
        }
    };

    public StarActorParcel() {

    }

    /**
     * super(in) comes first because the superclass data precedes these fields in the parcel.
     */
    private StarActorParcel(Parcel in) {
        super(in);
        actorId = in.readLong();
        headUrl = in.readString();
        bgImgUrl = in.readString();
        name = in.readString();
        birthday = in.readString();
        enName = in.readString();
        seriesStr = in.readString();
        sex = in.readInt();
        desc = in.readString();
        roleName = in.readString();
        // Reverses the writer's inverted byte: only 0 means followed, and any other byte reads as
        // not followed.
        isFocused = (in.readByte() == 0);
    }

    public long getActorId() {
        return actorId;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public String getheadUrl() {
        return headUrl;
    }

    public void setheadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Takes the text before the first underscore and drops its last character, so "abcd_e.jpg"
     * gives "abc". It throws on a null headUrl or when headUrl starts with an underscore, since
     * substring then gets an end of -1; the size variants below catch this.
     */
    public String getheadUrlFront() {
        String[] urls = headUrl.split("_");
        return urls[0].substring(0, urls[0].length() - 1);
    }

    /**
     * Returns only the second underscore-separated segment, so "ab_c_d" yields "c"; it throws
     * ArrayIndexOutOfBoundsException when headUrl has no underscore or ends in one.
     */
    public String getheadUrlBehind() {
        return headUrl.split("_")[1];
    }

    /**
     * Puts s before the underscore: "abcd_e.jpg" becomes "abcs_e.jpg". Any exception from the two
     * helpers returns headUrl unchanged, and the b, m and o variants below follow the same rule.
     */
    public String getheadUrlS() {
        try {
            return getheadUrlFront() + "s_" + getheadUrlBehind();
        } catch (Exception e) {
            return headUrl;
        }
    }

    public String getheadUrlB() {
        try {
            return getheadUrlFront() + "b_" + getheadUrlBehind();
        } catch (Exception e) {
            return headUrl;
        }
    }

    public String getheadUrlM() {
        try {
            return getheadUrlFront() + "m_" + getheadUrlBehind();
        } catch (Exception e) {
            return headUrl;
        }
    }

    public String getheadUrlO() {
        try {
            return getheadUrlFront() + "o_" + getheadUrlBehind();
        } catch (Exception e) {
            return headUrl;
        }
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getSeriesStr() {
        return seriesStr;
    }

    public void setSeriesStr(String seriesStr) {
        this.seriesStr = seriesStr;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Shares the desc field with getDesc and setDesc, so both pairs read and write the same value.
     */
    public String getDescription() {
        return desc;
    }

    public void setDescription(String desc) {
        this.desc = desc;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setIsFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    /**
     * The debug text uses the prefix StarActor rather than the class name.
     */
    @Override
    public String toString() {
        return "StarActor{" +
                "actorId=" + actorId +
                ", headUrl='" + headUrl + '\'' +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", enName='" + enName + '\'' +
                ", seriesStr='" + seriesStr + '\'' +
                ", sex=" + sex +
                ", desc='" + desc + '\'' +
                ", roleName='" + roleName + '\'' +
                ", isFocused=" + isFocused +
                '}';
    }
}
