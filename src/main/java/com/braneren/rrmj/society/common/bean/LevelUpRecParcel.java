/*
 * Adds a content string and an int score to TimeInfoParcel's fields, and parcels them after the
 * superclass's own data.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the user's level-up record.
 */
public class LevelUpRecParcel extends TimeInfoParcel {
    private String content;
    private int score;

    public LevelUpRecParcel() {
    }

    /**
     * super(in) consumes TimeInfoParcel's fields first; content and score are then read in the
     * order writeToParcel writes them.
     */
    protected LevelUpRecParcel(Parcel in) {
        super(in);
        content = in.readString();
        score = in.readInt();
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeInt(score);
    }

    /**
     * Declared again here so that rebuilding from a parcel yields this class, not TimeInfoParcel.
     */
    public static final Creator<LevelUpRecParcel> CREATOR = new Creator<LevelUpRecParcel>() {
        @Override
        public LevelUpRecParcel createFromParcel(Parcel in) {
            return new LevelUpRecParcel(in);
        }

        @Override
        public LevelUpRecParcel[] newArray(int size) {
            return new LevelUpRecParcel[size];
        }
    };
}
