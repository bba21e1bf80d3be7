/*
 * An account entry that extends IDentityParcel with profile text, three int counters and two
 * flags. Only isFocus can change after construction, through setFocus. Parcelling writes the
 * superclass's data first and then these fields in declaration order, and CREATOR rebuilds
 * instances through the protected constructor.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subtitle group / uploader account.
 */
public class ZimuzuParcel extends IDentityParcel {
    private String nickName;
    private String headImgUrl;
    private String intro;
    private String roleInfo;
    private int level;
    private int fansCount;
    private int videoCount;
    private boolean isConfirmed;
    private boolean isFocus;

    public ZimuzuParcel() {
    }

    /**
     * super(in) comes first to match writeToParcel. The fields after it must keep the same order:
     * four strings, three ints, then two flag bytes.
     */
    protected ZimuzuParcel(Parcel in) {
        super(in);
        nickName = in.readString();
        headImgUrl = in.readString();
        intro = in.readString();
        roleInfo = in.readString();
        level = in.readInt();
        fansCount = in.readInt();
        videoCount = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever emits 1 or 0.
        isConfirmed = in.readByte() != 0;
        isFocus = in.readByte() != 0;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public int getLevel() {
        return level;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * The only mutator, so a follow toggle can be reflected on an existing instance without
     * rebuilding it.
     */
    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(intro);
        dest.writeString(roleInfo);
        dest.writeInt(level);
        dest.writeInt(fansCount);
        dest.writeInt(videoCount);
        // Booleans are written as one byte each, 1 for true and 0 for false, and the constructor
        // decodes them with != 0.
        dest.writeByte(isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeByte(isFocus ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ZimuzuParcel> CREATOR = new Creator<ZimuzuParcel>() {
        @Override
        public ZimuzuParcel createFromParcel(Parcel in) {
            return new ZimuzuParcel(in);
        }

        @Override
        public ZimuzuParcel[] newArray(int size) {
            return new ZimuzuParcel[size];
        }
    };
}
