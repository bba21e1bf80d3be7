/*
 * Carries one reply to a reply between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel move the same four strings after whatever the parent class reads and writes,
 * and CREATOR is how Android rebuilds instances. The read order in the constructor must mirror the
 * write order exactly, because a Parcel holds values by position, not by name.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply to a reply of an article.
 */
public class ReplyChildParcel extends IDentityParcel {
    private String authorName;
    private String content;
    private String createTimeStr;
    private String reply2UserName;

    public ReplyChildParcel() {
    }

    /**
     * Called only through CREATOR; super(in) must run first because the parent's fields sit at the
     * front of the parcel.
     */
    protected ReplyChildParcel(Parcel in) {
        super(in);
        authorName = in.readString();
        content = in.readString();
        createTimeStr = in.readString();
        reply2UserName = in.readString();
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getReply2UserName() {
        return reply2UserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; null strings
        // survive the trip as null.
        super.writeToParcel(dest, flags);
        dest.writeString(authorName);
        dest.writeString(content);
        dest.writeString(createTimeStr);
        dest.writeString(reply2UserName);
    }

    public static final Creator<ReplyChildParcel> CREATOR = new Creator<ReplyChildParcel>() {
        @Override
        public ReplyChildParcel createFromParcel(Parcel in) {
            return new ReplyChildParcel(in);
        }

        @Override
        public ReplyChildParcel[] newArray(int size) {
            return new ReplyChildParcel[size];
        }
    };
}
