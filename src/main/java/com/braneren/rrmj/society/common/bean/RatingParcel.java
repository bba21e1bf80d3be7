/*
 * Holds one series' viewing-rating record and passes it between components as a Parcelable, on top
 * of TimeInfoParcel, whose data is written and read first. Besides the plain accessors, it turns
 * raw values into display forms. getTrendInt maps the trend string onto the RATING_*_INT codes,
 * and getPersonNumber formats ratingPoint as a count with a Chinese unit suffix. writeToParcel and
 * the Parcel constructor must keep the same field order. The nullable playTime travels as a long,
 * with -1 marking null.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

/**
 * <p>
 * 描述：收视
 */
public class RatingParcel extends TimeInfoParcel implements Parcelable {

    private long seriesId;
    private String bc;
    private String television;
    private String seriesName;
    private String enName;
    private Date playTime;
    private int season;
    private int episode;

    private int ratingPoint;//收视人数
    private float ratingPercent;
    /**
     * getTrendInt compares this against RATING_UP, RATING_DOWN and RATING_FLOAT; any other value,
     * null included, counts as flat there.
     */
    private String trend;

    /**
     * 上升
     */
    public static final int RATING_UP_INT = 0;
    /**
     * 上升
     */
    public static final String RATING_UP = "up";
    /**
     * 下降
     */
    public static final int RATING_DOWN_INT = 1;
    /**
     * 下降
     */
    public static final String RATING_DOWN = "down";

    /**
     * 持平
     */
    public static final int RATING_FLOAT_INT = 2;
    /**
     * 持平
     */
    public static final String RATING_FLOAT = "float";


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.seriesId);
        dest.writeString(this.bc);
        dest.writeString(this.television);
        dest.writeString(this.seriesName);
        dest.writeString(this.enName);
        // A Date can't be written to a Parcel directly, so its epoch milliseconds are written,
        // with -1 standing for a null playTime.
        dest.writeLong(playTime != null ? playTime.getTime() : -1);
        dest.writeInt(this.season);
        dest.writeInt(this.episode);
        dest.writeInt(this.ratingPoint);
        dest.writeFloat(this.ratingPercent);
        dest.writeString(this.trend);
    }

    public RatingParcel() {
    }

    /**
     * After super(in), each read mirrors a write in writeToParcel one for one; swapping any two
     * would shift every later value.
     */
    protected RatingParcel(Parcel in) {
        super(in);
        this.seriesId = in.readLong();
        this.bc = in.readString();
        this.television = in.readString();
        this.seriesName = in.readString();
        this.enName = in.readString();
        long tmpPlayTime = in.readLong();
        // Turns the -1 written for a null playTime back into null; any other value becomes a Date
        // at those milliseconds.
        this.playTime = tmpPlayTime == -1 ? null : new Date(tmpPlayTime);
        this.season = in.readInt();
        this.episode = in.readInt();
        this.ratingPoint = in.readInt();
        this.ratingPercent = in.readFloat();
        this.trend = in.readString();
    }

    public static final Parcelable.Creator<RatingParcel> CREATOR = new Parcelable.Creator<RatingParcel>() {
        @Override
        public RatingParcel createFromParcel(Parcel source) {
            return new RatingParcel(source);
        }

        @Override
        public RatingParcel[] newArray(int size) {
            return new RatingParcel[size];
        }
    };

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getTelevision() {
        return television;
    }

    public void setTelevision(String television) {
        this.television = television;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public Date getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Date playTime) {
        this.playTime = playTime;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getRatingPoint() {
        return ratingPoint;
    }

    public void setRatingPoint(int ratingPoint) {
        this.ratingPoint = ratingPoint;
    }

    public float getRatingPercent() {
        return ratingPercent;
    }

    public void setRatingPercent(float ratingPercent) {
        this.ratingPercent = ratingPercent;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    /**
     * 收视走势
     *
     * @return 0: 上升  1:下降  2: 持平
     */
    public int getTrendInt() {
        // Starts at flat, so a null, empty or unrecognized trend returns 2. For example, "up"
        // gives 0, "down" gives 1, and "rising" stays 2.
        int trendInt = RATING_FLOAT_INT;
        if (!TextUtils.isEmpty(trend)) {
            if (trend.equals(RATING_UP)) {
                trendInt = RATING_UP_INT;
            } else if (trend.equals(RATING_DOWN)) {
                trendInt = RATING_DOWN_INT;
            } else if (trend.equals(RATING_FLOAT)) {
                trendInt = RATING_FLOAT_INT;
            }
        }
        return trendInt;
    }

    /**
     * Builds a display string using integer division, which truncates. For example, 5000 gives
     * "5000人"; 25000 gives 25000 / 10000 = 2, so "2万人"; and 35000000 gives 35000000 / 10000000 =
     * 3, so "3千万人".
     */
    public String getPersonNumber() {
        // Negative values also take this branch and print unchanged.
        if ((float) ratingPoint < 10000) {
            return ratingPoint + "人";
        } else if ((float) ratingPoint > 10000 && (float) ratingPoint < 10000000) {
            return ratingPoint / 10000 + "万人";
        } else if ((float) ratingPoint > 10000000) {
            return ratingPoint / 10000000 + "千万人";
        } else {
            // Reached only when ratingPoint is exactly 10000 or exactly 10000000, because the
            // strict comparisons above skip those two values; both print the raw number, such as
            // "10000人".
            return ratingPoint + "人";
        }
    }

    @Override
    public String toString() {
        // Lists this class's own fields only; nothing from TimeInfoParcel appears.
        return "RatingParcel{" +
                "seriesId=" + seriesId +
                ", bc='" + bc + '\'' +
                ", television='" + television + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", enName='" + enName + '\'' +
                ", playTime=" + playTime +
                ", season=" + season +
                ", episode=" + episode +
                ", ratingPoint=" + ratingPoint +
                ", ratingPercent=" + ratingPercent +
                ", trend='" + trend + '\'' +
                '}';
    }
}
