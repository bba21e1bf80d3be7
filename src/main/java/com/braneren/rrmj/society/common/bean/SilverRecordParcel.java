/*
 * Records one change in silver coins as a content string and a count. Both are carried after the
 * id and time fields the parent class parcels, so the full stream is the IDentityParcel part, then
 * the four time strings, then content and silverCount.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the user's silver-coin record.
 */
public class SilverRecordParcel extends TimeInfoParcel {
    private String content;
    private int silverCount;

    public SilverRecordParcel() {
    }

    protected SilverRecordParcel(Parcel in) {
        super(in);
        content = in.readString();
        // Read as an int to match writeInt; a count that was never set comes back as 0, the same
        // as a real zero.
        silverCount = in.readInt();
    }

    public String getContent() {
        return content;
    }

    public int getSilverCount() {
        return silverCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeInt(silverCount);
    }

    public static final Creator<SilverRecordParcel> CREATOR = new Creator<SilverRecordParcel>() {
        @Override
        public SilverRecordParcel createFromParcel(Parcel in) {
            return new SilverRecordParcel(in);
        }

        @Override
        public SilverRecordParcel[] newArray(int size) {
            return new SilverRecordParcel[size];
        }
    };
}
