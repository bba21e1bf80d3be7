/*
 * Carries a season list entry (title, cover, mark and update-info strings) across an Android
 * Parcel after the fields the parent class handles. The read and write orders mirror each other:
 * parent, title, cover, mark, upInfo.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A season of a type's list.
 */
public class SeasonIndexParcel extends IDentityParcel {
    private String title;
    private String cover;
    private String mark;
    private String upInfo;

    public SeasonIndexParcel() {
    }

    /**
     * Reached only through CREATOR; each readString returns null wherever a null was written.
     */
    protected SeasonIndexParcel(Parcel in) {
        super(in);
        title = in.readString();
        cover = in.readString();
        mark = in.readString();
        upInfo = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getMark() {
        return mark;
    }

    public String getUpInfo() {
        return upInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must write first because the constructor calls super(in) before it reads
        // these strings.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(mark);
        dest.writeString(upInfo);
    }

    public static final Creator<SeasonIndexParcel> CREATOR = new Creator<SeasonIndexParcel>() {
        @Override
        public SeasonIndexParcel createFromParcel(Parcel in) {
            return new SeasonIndexParcel(in);
        }

        @Override
        public SeasonIndexParcel[] newArray(int size) {
            return new SeasonIndexParcel[size];
        }
    };
}
