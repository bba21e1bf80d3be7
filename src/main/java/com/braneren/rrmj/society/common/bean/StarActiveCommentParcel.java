/*
 * Holds a comment's raw content, a cleaned-HTML form, a star activity id and an embedded
 * StarActiveParcel, and moves them through Android Parcels after the TimeInfoParcel parent's data.
 * writeToParcel and the private Parcel constructor mirror each other field by field. The nested
 * object is handled by writeParcelable and readParcelable.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StarActiveCommentParcel extends TimeInfoParcel implements Parcelable {
    private String content;
    private String cleanHtml;
    private long starActiveId;
    private StarActiveParcel starActiveView;

    public StarActiveCommentParcel() {
        super();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCleanHtml(String cleanHtml) {
        this.cleanHtml = cleanHtml;
    }

    public void setStarActiveId(long starActiveId) {
        this.starActiveId = starActiveId;
    }

    public void setStarActiveView(StarActiveParcel starActiveView) {
        this.starActiveView = starActiveView;
    }

    public String getContent() {
        return content;
    }

    public String getCleanHtml() {
        return cleanHtml;
    }

    public long getStarActiveId() {
        return starActiveId;
    }

    public StarActiveParcel getStarActiveView() {
        return starActiveView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.cleanHtml);
        dest.writeLong(this.starActiveId);
        // writeParcelable records the object's class name before its data; a null starActiveView
        // is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.starActiveView, flags);
    }

    private StarActiveCommentParcel(Parcel in) {
        super(in);
        this.content = in.readString();
        this.cleanHtml = in.readString();
        this.starActiveId = in.readLong();
        // The class loader lets readParcelable find StarActiveParcel by the name written in
        // writeToParcel. Reading it last matches its position there.
        this.starActiveView = in.readParcelable(StarActiveParcel.class.getClassLoader());
    }

    public static final Creator<StarActiveCommentParcel> CREATOR = new Creator<StarActiveCommentParcel>() {
        @Override
        public StarActiveCommentParcel createFromParcel(Parcel source) {
            return new StarActiveCommentParcel(source);
        }

        @Override
        public StarActiveCommentParcel[] newArray(int size) {
            return new StarActiveCommentParcel[size];
        }
    };

}
