/*
 * Describes one schedule entry: a season id, a series name, episode text, a vertical image URL and
 * a stop flag that can be null. It moves them through an Android Parcel after the parent's fields.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the broadcast schedule.
 */
public class ScheduleParcel extends IDentityParcel {
    private long seasonId;
    private String seriesName;
    private String episode;
    private String verticalUrl;
    /**
     * A boxed Boolean, so it can be null as well as true or false; the parcel code keeps all three
     * states.
     */
    private Boolean isStop;

    public ScheduleParcel() {
    }

    protected ScheduleParcel(Parcel in) {
        super(in);
        seasonId = in.readLong();
        seriesName = in.readString();
        episode = in.readString();
        verticalUrl = in.readString();
        // readValue returns whatever writeValue stored, including null, so the cast is to Boolean,
        // not boolean; a caller that unboxes a null getIsStop() into a primitive gets a
        // NullPointerException.
        isStop = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public long getSeasonId() {
        return seasonId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getEpisode() {
        return episode;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public Boolean getIsStop() {
        return isStop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(seasonId);
        dest.writeString(seriesName);
        dest.writeString(episode);
        dest.writeString(verticalUrl);
        // writeValue tags the value with its type, so a null flag round-trips as null.
        dest.writeValue(isStop);
    }

    public static final Creator<ScheduleParcel> CREATOR = new Creator<ScheduleParcel>() {
        @Override
        public ScheduleParcel createFromParcel(Parcel in) {
            return new ScheduleParcel(in);
        }

        @Override
        public ScheduleParcel[] newArray(int size) {
            return new ScheduleParcel[size];
        }
    };
}
