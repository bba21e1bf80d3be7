/*
 * Holds one reply entry: an author, text, a type string and a nested view of the original item. It
 * moves through a Parcel after its TimeInfoParcel fields.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * my reply list Parcel
 */
public class MyReplyParcel extends TimeInfoParcel {

    /**
     * Defined above the fields; it only forwards to the protected Parcel constructor, which must
     * therefore stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<MyReplyParcel> CREATOR = new Parcelable.Creator<MyReplyParcel>() {
        @Override
        public MyReplyParcel createFromParcel(Parcel source) {
            return new MyReplyParcel(source);
        }

        @Override
        public MyReplyParcel[] newArray(int size) {
            return new MyReplyParcel[size];
        }
    };

    private AuthorParcel author;
    private String content;
    private String type;
    private ReplyListOriParcel oriView;

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ReplyListOriParcel getOriView() {
        return oriView;
    }

    public void setOriView(ReplyListOriParcel oriView) {
        this.oriView = oriView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.author, 0);
        dest.writeString(this.content);
        dest.writeString(this.type);
        dest.writeParcelable(this.oriView, 0);
    }

    public MyReplyParcel() {
    }

    protected MyReplyParcel(Parcel in) {
        super(in);
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.content = in.readString();
        this.type = in.readString();
        this.oriView = in.readParcelable(ReplyListOriParcel.class.getClassLoader());
    }
}
