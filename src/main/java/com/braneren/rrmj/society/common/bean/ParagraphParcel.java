/*
 * Holds one paragraph's content, insert URL and insert title strings plus a like count, and
 * parcels them as three strings followed by an int.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Silences unused-member warnings for the whole class.
 */
@SuppressWarnings("unused")
public class ParagraphParcel implements Parcelable{

    /**
     * The three strings start as empty rather than null, but the setters and the Parcel
     * constructor can still store null.
     */
    private String insertUrl = "";
    private String insertTitle = "";
    private String content = "";
    private int likeCount;

    public String getInsertUrl() {
        return insertUrl;
    }

    public void setInsertUrl(String insertUrl) {
        this.insertUrl = insertUrl;
    }

    public String getInsertTitle() {
        return insertTitle;
    }

    public void setInsertTitle(String insertTitle) {
        this.insertTitle = insertTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public ParagraphParcel() {
    }

    /**
     * Reads insertUrl, insertTitle, content and likeCount in the order writeToParcel writes them;
     * the field initializers run first and are then overwritten.
     */
    protected ParagraphParcel(Parcel in) {
        this.insertUrl = in.readString();
        this.insertTitle = in.readString();
        this.content = in.readString();
        this.likeCount = in.readInt();
    }

    public static final Creator<ParagraphParcel> CREATOR = new Creator<ParagraphParcel>() {
        @Override
        public ParagraphParcel createFromParcel(Parcel source) {
            return new ParagraphParcel(source);
        }

        @Override
        public ParagraphParcel[] newArray(int size) {
            return new ParagraphParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.insertUrl);
        dest.writeString(this.insertTitle);
        dest.writeString(this.content);
        dest.writeInt(this.likeCount);
    }


    @Override
    public String toString() {
        // Prints the three string fields only; likeCount does not appear in the text.
        return "ParagraphParcel{" +
                "insertUrl='" + insertUrl + '\'' +
                ", insertTitle='" + insertTitle + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
