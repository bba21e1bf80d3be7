/*
 * Wraps one title string on top of the parent's parcel fields; the constructor and writeToParcel
 * both handle the parent part first, then the title.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic of the discovery page.
 */
public class TopicParcel extends IDentityParcel {
    private String title;

    public TopicParcel() {
    }

    protected TopicParcel(Parcel in) {
        super(in);
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    /**
     * Android finds this public static final field by name when unparcelling, so it must keep that
     * exact name and those modifiers.
     */
    public static final Creator<TopicParcel> CREATOR = new Creator<TopicParcel>() {
        @Override
        public TopicParcel createFromParcel(Parcel in) {
            return new TopicParcel(in);
        }

        @Override
        public TopicParcel[] newArray(int size) {
            return new TopicParcel[size];
        }
    };
}
