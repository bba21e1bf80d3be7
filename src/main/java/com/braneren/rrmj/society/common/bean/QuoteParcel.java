package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The object an activity quotes.
 */
public class QuoteParcel extends IDentityParcel {
    private String title;
    private String content;
    private String url;

    public QuoteParcel() {
    }

    protected QuoteParcel(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
        url = in.readString();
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
        dest.writeString(url);
    }

    public static final Creator<QuoteParcel> CREATOR = new Creator<QuoteParcel>() {
        @Override
        public QuoteParcel createFromParcel(Parcel in) {
            return new QuoteParcel(in);
        }

        @Override
        public QuoteParcel[] newArray(int size) {
            return new QuoteParcel[size];
        }
    };
}
