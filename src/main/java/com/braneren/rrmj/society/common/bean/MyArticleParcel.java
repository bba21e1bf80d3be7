/*
 * Holds a posted article's title, community name, author and reply count on top of
 * TimeInfoParcel's fields, and flattens them into a Parcel. The superclass's data comes first on
 * both sides, then the two strings, the nested author and the count, in one shared order.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article the user posted.
 */
public class MyArticleParcel extends TimeInfoParcel {
    private String title;
    private String communityName;
    private AuthorParcel author;
    /**
     * Parcelled as an int after the author's nested data, and the last value read back.
     */
    private int replyCount;

    public MyArticleParcel() {
    }

    protected MyArticleParcel(Parcel in) {
        super(in);
        title = in.readString();
        communityName = in.readString();
        // The class loader lets readParcelable find AuthorParcel's CREATOR from the class name
        // that writeParcelable stored. A null author stays null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        replyCount = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public String getCommunityName() {
        return communityName;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(communityName);
        dest.writeParcelable(author, flags);
        dest.writeInt(replyCount);
    }

    public static final Creator<MyArticleParcel> CREATOR = new Creator<MyArticleParcel>() {
        @Override
        public MyArticleParcel createFromParcel(Parcel in) {
            return new MyArticleParcel(in);
        }

        @Override
        public MyArticleParcel[] newArray(int size) {
            return new MyArticleParcel[size];
        }
    };
}
