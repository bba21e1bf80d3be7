/*
 * Models a community forum section: series id, name, icon, user, article and reply counts, a
 * follow flag, an English name and a sort header, on top of IDentityParcel's fields. Parceling
 * goes superclass first, then the nine own fields in the same order on the write and read sides.
 * The icon helpers derive size variants of iconUrl by splitting on an underscore and replacing the
 * letter just before it. They fall back to the raw iconUrl whenever that split fails.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 社区版块对象
 */
public class ForumParcel extends IDentityParcel implements Parcelable {

    private long seriesId;

    private String name;

    private String iconUrl;

    private int userCount;

    private int articleCount;

    private int replyCount;

    /**
     * Follow state, sent as one byte; any nonzero byte reads back as true.
     */
    private boolean isFocus = false;

    private String enName;//英文名

    private String sectionHeaderName; //排序名-首字母

    public ForumParcel() {
    }

    protected ForumParcel(Parcel in) {
        // Must run before the reads below, because the superclass part is written first in
        // writeToParcel.
        super(in);
        this.seriesId = in.readLong();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.userCount = in.readInt();
        this.articleCount = in.readInt();
        this.replyCount = in.readInt();
        this.isFocus = in.readByte() != 0;
        this.enName = in.readString();
        this.sectionHeaderName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.seriesId);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.userCount);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.replyCount);
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeString(this.enName);
        dest.writeString(this.sectionHeaderName);
    }

    public static final Parcelable.Creator<ForumParcel> CREATOR = new Parcelable.Creator<ForumParcel>() {
        @Override
        public ForumParcel createFromParcel(Parcel source) {
            return new ForumParcel(source);
        }

        @Override
        public ForumParcel[] newArray(int size) {
            return new ForumParcel[size];
        }
    };

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean focus) {
        isFocus = focus;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getSectionHeaderName() {
        return sectionHeaderName;
    }

    public void setSectionHeaderName(String sectionHeaderName) {
        this.sectionHeaderName = sectionHeaderName;
    }


    /**
     * 下面是图片地址的装处理装载 规则
     */
    public String getIconUrlFront() {
        // Takes the text before the first underscore and drops its last character, the size
        // letter, so "iconm_123.png" gives "icon". It throws on a null iconUrl or when that first
        // piece is empty.
        String[] str = iconUrl.split("_");
        return str[0].substring(0, str[0].length() - 1);
    }

    public String getIconUrlBehind() {
        // Returns the piece right after the first underscore, "123.png" for the example above. It
        // throws when there is no underscore or iconUrl is null.
        String[] str = iconUrl.split("_");
        return str[1];
    }

    public String getIconUrlS() {
        String str;
        // Any exception from the two helpers is caught here, including a missing underscore, a
        // null iconUrl or an empty prefix, so the caller gets iconUrl unchanged. With
        // "iconm_123.png" the result is "icons_123.png".
        try {
            str = this.getIconUrlFront() + "s_" + this.getIconUrlBehind();
        } catch (Exception e) {
            str = iconUrl;
        }
        return str;
    }

    public String getIconUrlB() {
        String str;
        try {
            // Same rule with the letter b: "iconm_123.png" becomes "iconb_123.png", and a failed
            // split returns iconUrl.
            str = this.getIconUrlFront() + "b_" + this.getIconUrlBehind();
        } catch (Exception e) {
            str = iconUrl;
        }
        return str;
    }

    public String getIconUrlM() {
        String str;
        try {
            // Same rule with the letter m, so "iconm_123.png" comes back unchanged while
            // "icons_123.png" becomes "iconm_123.png".
            str = this.getIconUrlFront() + "m_" + this.getIconUrlBehind();
        } catch (Exception e) {
            str = iconUrl;
        }
        return str;
    }

    public String getIconUrlO() {
        String str;
        try {
            // Same rule with the letter o: "iconm_123.png" becomes "icono_123.png", and a failed
            // split returns iconUrl.
            str = this.getIconUrlFront() + "o_" + this.getIconUrlBehind();
        } catch (Exception e) {
            str = iconUrl;
        }
        return str;
    }

    @Override
    public String toString() {
        return "ForumParcel{" +
                "seriesId=" + seriesId +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", userCount=" + userCount +
                ", articleCount=" + articleCount +
                ", isFocus=" + isFocus +
                ", enName='" + enName + '\'' +
                ", sectionHeaderName='" + sectionHeaderName + '\'' +
                '}';
    }
}
