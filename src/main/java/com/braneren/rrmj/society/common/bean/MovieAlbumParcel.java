/*
 * Holds a film album's name and its HotVideoParcel list after the inherited id, and flattens them
 * into a Parcel in the order id, name, list.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A film album of the film category page, with its films.
 */
public class MovieAlbumParcel extends IDentityParcel {
    private String name;
    private List<HotVideoParcel> resultList;

    public MovieAlbumParcel() {
    }

    protected MovieAlbumParcel(Parcel in) {
        super(in);
        name = in.readString();
        // Rebuilds each film through HotVideoParcel.CREATOR, so the nested layout is whatever that
        // class writes. A null list stays null.
        resultList = in.createTypedArrayList(HotVideoParcel.CREATOR);
    }

    public String getName() {
        return name;
    }

    public List<HotVideoParcel> getResultList() {
        return resultList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keeps the id at the front, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeTypedList(resultList);
    }

    public static final Creator<MovieAlbumParcel> CREATOR = new Creator<MovieAlbumParcel>() {
        @Override
        public MovieAlbumParcel createFromParcel(Parcel in) {
            return new MovieAlbumParcel(in);
        }

        @Override
        public MovieAlbumParcel[] newArray(int size) {
            return new MovieAlbumParcel[size];
        }
    };
}
