/*
 * Wraps a list of play-time growth records so the list can be sent as one Parcelable, written and
 * read as a typed list through UploadPlayTimeParcel.CREATOR.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报成长值数据对象
 */
public class GrowthRecordDtosParcel implements Parcelable {
    private List<UploadPlayTimeParcel> growthRecordDtos;

    public GrowthRecordDtosParcel() {
        // A new instance starts with an empty list, so callers can add records without a null
        // check; setGrowthRecordDtos can still replace it with null.
        growthRecordDtos = new ArrayList<UploadPlayTimeParcel>();
    }

    protected GrowthRecordDtosParcel(Parcel in) {
        // Rebuilds each element with UploadPlayTimeParcel.CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        growthRecordDtos = in.createTypedArrayList(UploadPlayTimeParcel.CREATOR);
    }

    public List<UploadPlayTimeParcel> getGrowthRecordDtos() {
        return growthRecordDtos;
    }

    public void setGrowthRecordDtos(List<UploadPlayTimeParcel> growthRecordDtos) {
        this.growthRecordDtos = growthRecordDtos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(growthRecordDtos);
    }

    public static final Parcelable.Creator<GrowthRecordDtosParcel> CREATOR = new Parcelable.Creator<GrowthRecordDtosParcel>() {
        @Override
        public GrowthRecordDtosParcel createFromParcel(Parcel in) {
            return new GrowthRecordDtosParcel(in);
        }

        @Override
        public GrowthRecordDtosParcel[] newArray(int size) {
            return new GrowthRecordDtosParcel[size];
        }
    };
}
