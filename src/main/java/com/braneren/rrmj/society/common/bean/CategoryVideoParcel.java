package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A category block of the video index with its videos.
 */
public class CategoryVideoParcel extends IDentityParcel {
    private String name;
    private List<CategoryIndexListParcel> videoList;

    public CategoryVideoParcel() {
    }

    protected CategoryVideoParcel(Parcel in) {
        super(in);
        name = in.readString();
        videoList = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryIndexListParcel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CategoryIndexListParcel> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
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
