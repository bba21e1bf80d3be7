/*
 * Adds no fields of its own: reads and writes go straight to the TimeInfoParcel superclass, and
 * CREATOR lets the platform rebuild it from a Parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 顶部 bar 图片
 *
 */
public class InfoTopParcel extends TimeInfoParcel implements Parcelable {

    public InfoTopParcel() {
	    super();
    }

	protected InfoTopParcel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    public static final Creator<InfoTopParcel> CREATOR = new Creator<InfoTopParcel>() {
        public InfoTopParcel createFromParcel(Parcel source) {
            return new InfoTopParcel(source);
        }

        public InfoTopParcel[] newArray(int size) {
            return new InfoTopParcel[size];
        }
    };
}
