/*
 * Describes one community section entry with a name, an English name, an icon URL, article and
 * user counts, an isFocus flag and a section header name, and parcels it on top of the
 * TimeInfoParcel fields. writeToParcel and the protected Parcel constructor handle the fields in
 * the same order. That order is not the declaration order: name, articleCount, userCount, isFocus,
 * iconUrl, enName, sectionHeaderName.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityIndexListParcel extends TimeInfoParcel implements Parcelable {

    private String name;
    private boolean isFocus;
    private String iconUrl;
    private String enName;
    private int articleCount;
    private int userCount;
    private String sectionHeaderName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, matching super(in) in the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.userCount);
        // Written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeString(this.iconUrl);
        dest.writeString(this.enName);
        dest.writeString(this.sectionHeaderName);
    }

    public CommunityIndexListParcel() {
    }

    /**
     * Reads position by position what writeToParcel wrote; swapping two reads of the same type,
     * such as articleCount and userCount, would not fail but would silently exchange their values.
     */
    protected CommunityIndexListParcel(Parcel in) {
        super(in);
        this.name = in.readString();
        this.articleCount = in.readInt();
        this.userCount = in.readInt();
        this.isFocus = in.readByte() != 0;
        this.iconUrl = in.readString();
        this.enName = in.readString();
        this.sectionHeaderName = in.readString();
    }

    /**
     * Used by the framework to rebuild instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<CommunityIndexListParcel> CREATOR = new Creator<CommunityIndexListParcel>() {
        @Override
        public CommunityIndexListParcel createFromParcel(Parcel source) {
            return new CommunityIndexListParcel(source);
        }

        @Override
        public CommunityIndexListParcel[] newArray(int size) {
            return new CommunityIndexListParcel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * The setter is named setIsFocus while the getter is isFocus; both use the same field.
     */
    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getSectionHeaderName() {
        return sectionHeaderName;
    }

    public void setSectionHeaderName(String sectionHeaderName) {
        this.sectionHeaderName = sectionHeaderName;
    }
}
