/*
 * Holds a minimal article summary, a title and an author, on top of the fields inherited from
 * IDentityParcel, and passes it through a Parcel. writeToParcel writes the inherited fields, then
 * the title, then the author. The protected constructor reads them back in that same order, so the
 * two must change together.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleView4TopParcel extends IDentityParcel implements Parcelable {
    private String title;
    private AuthorParcel author;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.author, 0);
    }

    public ArticleView4TopParcel() {
    }

    protected ArticleView4TopParcel(Parcel in) {
        super(in);
        this.title = in.readString();
        // Reads the author with AuthorParcel's class loader, matching the writeParcelable call in
        // writeToParcel.
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
    }

    public static final Creator<ArticleView4TopParcel> CREATOR = new Creator<ArticleView4TopParcel>() {
        @Override
        public final ArticleView4TopParcel createFromParcel(Parcel source) {
            return new ArticleView4TopParcel(source);
        }

        @Override
        public final ArticleView4TopParcel[] newArray(int size) {
            return new ArticleView4TopParcel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }
}
