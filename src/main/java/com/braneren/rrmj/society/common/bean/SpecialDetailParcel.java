/*
 * Holds one entry of a special page (title, brief, score text, a URL, a vertical image URL and an
 * int type) and carries it through an Android Parcel after the parent's fields. Unlike most beans
 * here, it has setters for title, url and type, so code can build or change an entry before
 * parcelling it. The receiver gets whatever values are set when writeToParcel runs.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of a special (topic) page.
 */
public class SpecialDetailParcel extends IDentityParcel {
    private String title;
    private String brief;
    /**
     * The score is kept as text, so it is parcelled with writeString and reaches callers unparsed.
     */
    private String score;
    private String url;
    private String verticalUrl;
    private int type;

    public SpecialDetailParcel() {
    }

    protected SpecialDetailParcel(Parcel in) {
        super(in);
        title = in.readString();
        brief = in.readString();
        score = in.readString();
        url = in.readString();
        verticalUrl = in.readString();
        type = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public String getScore() {
        return score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(brief);
        dest.writeString(score);
        dest.writeString(url);
        dest.writeString(verticalUrl);
        // type is the last value in the stream; any field appended after it must be read after
        // readInt in the constructor.
        dest.writeInt(type);
    }

    public static final Creator<SpecialDetailParcel> CREATOR = new Creator<SpecialDetailParcel>() {
        @Override
        public SpecialDetailParcel createFromParcel(Parcel in) {
            return new SpecialDetailParcel(in);
        }

        @Override
        public SpecialDetailParcel[] newArray(int size) {
            return new SpecialDetailParcel[size];
        }
    };
}
