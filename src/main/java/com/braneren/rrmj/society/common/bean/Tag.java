/*
 * Wraps a single name string on top of the parent's parcel fields, writing and reading it after
 * them; CREATOR rebuilds a Tag from that stream.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of a video or article.
 */
public class Tag extends IDentityParcel {
    private String name;

    public Tag() {
    }

    /**
     * super(in) consumes the parent's fields first, which leaves name as the next string.
     */
    protected Tag(Parcel in) {
        super(in);
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
