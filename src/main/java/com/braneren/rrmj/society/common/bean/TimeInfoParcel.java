/*
 * Adds create and update times to the parent's id, each as a raw string and a display string, and
 * parcels them right after the parent's fields. Subclasses call super(in) and super.writeToParcel
 * first, so these four strings always sit between the parent's part and the subclass's own fields.
 * Changing their count or order here shifts every subclass's stream on both sides at once.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the beans that carry an id and the server's create/update times; these fields travel first in the parcel.
 */
public class TimeInfoParcel extends IDentityParcel {
    private String createTime;
    private String updateTime;
    private String createTimeStr;
    private String updateTimeStr;

    public TimeInfoParcel() {
    }

    protected TimeInfoParcel(Parcel in) {
        super(in);
        createTime = in.readString();
        updateTime = in.readString();
        createTimeStr = in.readString();
        updateTimeStr = in.readString();
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * The only setter here, so a display form of the create time can be filled in after the bean
     * is built; the raw createTime is left unchanged.
     */
    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(createTimeStr);
        dest.writeString(updateTimeStr);
    }

    public static final Creator<TimeInfoParcel> CREATOR = new Creator<TimeInfoParcel>() {
        @Override
        public TimeInfoParcel createFromParcel(Parcel in) {
            return new TimeInfoParcel(in);
        }

        @Override
        public TimeInfoParcel[] newArray(int size) {
            return new TimeInfoParcel[size];
        }
    };
}
