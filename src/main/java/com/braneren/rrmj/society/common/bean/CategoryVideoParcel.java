/*
 * Pairs a category name with its HotVideoParcel list after the inherited id and flattens both into
 * a Parcel. Each video's parcel layout is nested in and read back through HotVideoParcel.CREATOR.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A category block of the video index with its videos.
 */
public class CategoryVideoParcel extends IDentityParcel {
    private String categoryName;
    /**
     * A list that was null when written stays null after unparcelling, since createTypedArrayList
     * returns null for it.
     */
    private List<HotVideoParcel> videoList;

    public CategoryVideoParcel() {
    }

    protected CategoryVideoParcel(Parcel in) {
        super(in);
        categoryName = in.readString();
        videoList = in.createTypedArrayList(HotVideoParcel.CREATOR);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<HotVideoParcel> getVideoList() {
        return videoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first, then the name, then the list: the same order the Parcel constructor
        // reads.
        super.writeToParcel(dest, flags);
        dest.writeString(categoryName);
        dest.writeTypedList(videoList);
    }

    public static final Creator<CategoryVideoParcel> CREATOR = new Creator<CategoryVideoParcel>() {
        @Override
        public CategoryVideoParcel createFromParcel(Parcel in) {
            return new CategoryVideoParcel(in);
        }

        @Override
        public CategoryVideoParcel[] newArray(int size) {
            return new CategoryVideoParcel[size];
        }
    };
}
