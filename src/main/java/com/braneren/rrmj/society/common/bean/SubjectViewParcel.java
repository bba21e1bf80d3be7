/*
 * Carries an album's title, horizontal image URL, video count and list of video items through an
 * Android Parcel after the parent's id and time fields. The list is written and read as a typed
 * list, so each item is rebuilt through CategoryIndexListParcel.CREATOR.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A video album as shown beside a video.
 */
public class SubjectViewParcel extends TimeInfoParcel {
    private String title;
    private String horizontalImg;
    /**
     * Kept apart from videos; nothing here ties it to videos.size().
     */
    private int videoCount;
    private List<CategoryIndexListParcel> videos;

    public SubjectViewParcel() {
    }

    protected SubjectViewParcel(Parcel in) {
        super(in);
        title = in.readString();
        horizontalImg = in.readString();
        videoCount = in.readInt();
        // createTypedArrayList reads the count that writeTypedList stored, then each item; a list
        // written as null comes back as null, and an empty one comes back as an empty ArrayList.
        videos = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<CategoryIndexListParcel> getVideos() {
        return videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(horizontalImg);
        dest.writeInt(videoCount);
        dest.writeTypedList(videos);
    }

    public static final Creator<SubjectViewParcel> CREATOR = new Creator<SubjectViewParcel>() {
        @Override
        public SubjectViewParcel createFromParcel(Parcel in) {
            return new SubjectViewParcel(in);
        }

        @Override
        public SubjectViewParcel[] newArray(int size) {
            return new SubjectViewParcel[size];
        }
    };
}
