/*
 * Wraps an ArrayList of ToVideoDownloadParcel so the whole list can travel as a single Parcelable.
 * writeToParcel writes it as a typed list, and the Parcel constructor, called by CREATOR, rebuilds
 * it with ToVideoDownloadParcel.CREATOR.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ToVideoDownloadParcelList implements Parcelable {

    /**
     * This field has no default value, so it stays null until set; a null list is written and read
     * back as null.
     */
    private ArrayList<ToVideoDownloadParcel> toVideoDownloadParcelList;

    public ArrayList<ToVideoDownloadParcel> getToVideoDownloadParcelList() {
        return toVideoDownloadParcelList;
    }

    public void setToVideoDownloadParcelList(ArrayList<ToVideoDownloadParcel> toVideoDownloadParcelList) {
        this.toVideoDownloadParcelList = toVideoDownloadParcelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own writeToParcel, so the layout of this list follows the
        // layout of ToVideoDownloadParcel.
        dest.writeTypedList(this.toVideoDownloadParcelList);
    }

    public ToVideoDownloadParcelList() {
    }

    protected ToVideoDownloadParcelList(Parcel in) {
        this.toVideoDownloadParcelList = in.createTypedArrayList(ToVideoDownloadParcel.CREATOR);
    }

    public static final Parcelable.Creator<ToVideoDownloadParcelList> CREATOR = new Parcelable.Creator<ToVideoDownloadParcelList>() {
        @Override
        public ToVideoDownloadParcelList createFromParcel(Parcel source) {
            return new ToVideoDownloadParcelList(source);
        }

        @Override
        public ToVideoDownloadParcelList[] newArray(int size) {
            return new ToVideoDownloadParcelList[size];
        }
    };
}
