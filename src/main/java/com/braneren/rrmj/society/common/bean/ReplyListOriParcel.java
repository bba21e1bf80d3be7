/*
 * Holds the item a user's reply belongs to (type, title, content, actor name and community name)
 * and moves it through an Android Parcel. The Parcel constructor reads the parent's fields and
 * then five strings, in the same order writeToParcel emits them, and CREATOR rebuilds instances
 * from that stream. There are no setters, so outside code can only read these fields.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The article, activity or news item a reply of the user belongs to.
 */
public class ReplyListOriParcel extends IDentityParcel {
    private String type;
    private String title;
    private String content;
    private String actorName;
    private String communityName;

    public ReplyListOriParcel() {
    }

    protected ReplyListOriParcel(Parcel in) {
        super(in);
        type = in.readString();
        title = in.readString();
        content = in.readString();
        actorName = in.readString();
        communityName = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActorName() {
        return actorName;
    }

    public String getCommunityName() {
        return communityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first; a new field must be appended here and read at the same position
        // in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(actorName);
        dest.writeString(communityName);
    }

    public static final Creator<ReplyListOriParcel> CREATOR = new Creator<ReplyListOriParcel>() {
        @Override
        public ReplyListOriParcel createFromParcel(Parcel in) {
            return new ReplyListOriParcel(in);
        }

        @Override
        public ReplyListOriParcel[] newArray(int size) {
            return new ReplyListOriParcel[size];
        }
    };
}
