package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The article a reply belongs to.
 */
public class ReplyListOriParcel extends IDentityParcel {
    private String title;
    private String content;

    public ReplyListOriParcel() {
    }

    protected ReplyListOriParcel(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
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
