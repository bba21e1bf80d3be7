/*
 * Describes a video album: title, description, cover and horizontal image URLs, an author, video
 * and favourite counts, and a favourite flag. It parcels after the parent's id and time fields and
 * nests the author as its own Parcelable. Only the favourite flag has a setter, and a later
 * writeToParcel carries whatever value was last set.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video album (subject).
 */
public class SubjectParcel extends TimeInfoParcel {
    private String title;
    private String description;
    private String cover;
    private String horizontalImg;
    private AuthorParcel author;
    private int videoCount;
    private int favorCount;
    private boolean isFavorite;

    public SubjectParcel() {
    }

    protected SubjectParcel(Parcel in) {
        super(in);
        title = in.readString();
        description = in.readString();
        cover = in.readString();
        horizontalImg = in.readString();
        // readParcelable needs a class loader that can find AuthorParcel; a null author written by
        // writeParcelable comes back as null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        videoCount = in.readInt();
        favorCount = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isFavorite = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(cover);
        dest.writeString(horizontalImg);
        // flags is passed through so that the nested author is parcelled under the same write
        // flags as this object.
        dest.writeParcelable(author, flags);
        dest.writeInt(videoCount);
        dest.writeInt(favorCount);
        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SubjectParcel> CREATOR = new Creator<SubjectParcel>() {
        @Override
        public SubjectParcel createFromParcel(Parcel in) {
            return new SubjectParcel(in);
        }

        @Override
        public SubjectParcel[] newArray(int size) {
            return new SubjectParcel[size];
        }
    };
}
