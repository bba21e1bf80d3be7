/*
 * Describes one recommended drama (text, image links, score, duration, counters, flags and an
 * optional season banner) and passes it between components as a Parcelable built on
 * TimeInfoParcel. Callers construct it with a title and fill the rest through setters.
 * writeToParcel writes the superclass part, then eleven strings, two flags, three counters and the
 * banner. The Parcel constructor reads them back in that same order, and CREATOR hands the
 * platform that constructor for rebuilding objects and sizing arrays.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecDramaParcel extends TimeInfoParcel implements Parcelable {

    private String title;//标题
    private String url;//剧url
    private String upInfo;//u主信息
    private String shortBrief;//简述
    private String brief;//简介
    private String horizontalUrl;//宣传图
    private String cover;
    private String verticalUrl;//海报图
    private String mark;//宣传标题
    /**
     * Kept as a String, so it is parcelled and printed as given, with no numeric parsing here.
     */
    private String score;//评分
    private String duration;//片长
    private boolean finish;//是否完结
    private long viewCount;//观看数量
    private long playCount;//播放数量
    private long focusCount;//关注数量
    private boolean hasNew = false;//最新资源标志
    /**
     * Nested Parcelable that may be null; it travels through writeParcelable and readParcelable
     * rather than field by field.
     */
    private TopImageParcel seasonBanner;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(long focusCount) {
        this.focusCount = focusCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }

    public String getShortBrief() {
        return shortBrief;
    }

    public void setShortBrief(String shortBrief) {
        this.shortBrief = shortBrief;
    }

    public String getHorizontalUrl() {
        return horizontalUrl;
    }

    public void setHorizontalUrl(String horizontalUrl) {
        this.horizontalUrl = horizontalUrl;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public TopImageParcel getSeasonBanner() {
        return seasonBanner;
    }

    public void setSeasonBanner(TopImageParcel seasonBanner) {
        this.seasonBanner = seasonBanner;
    }

    /**
     * The only public constructor; every other field starts at null, zero or false (hasNew
     * explicitly false) until its setter is called.
     */
    public RecDramaParcel(String title) {
        this.title = title;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.upInfo);
        dest.writeString(this.shortBrief);
        dest.writeString(this.brief);
        dest.writeString(this.horizontalUrl);
        dest.writeString(this.cover);
        dest.writeString(this.verticalUrl);
        dest.writeString(this.mark);
        dest.writeString(this.score);
        dest.writeString(this.duration);
        // The parcel order differs from the declaration order: the two flags come before the three
        // counters, and the constructor reads them in that same order. Keep both methods aligned
        // when adding a field.
        dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNew ? (byte) 1 : (byte) 0);
        dest.writeLong(this.viewCount);
        dest.writeLong(this.playCount);
        dest.writeLong(this.focusCount);
        // writeParcelable records the banner's class name along with its data, so a null banner is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.seasonBanner, flags);
    }

    /**
     * Must read the superclass part first, through super(in), to match the super.writeToParcel
     * call, before any of this class's values.
     */
    protected RecDramaParcel(Parcel in) {
        super(in);
        this.title = in.readString();
        this.url = in.readString();
        this.upInfo = in.readString();
        this.shortBrief = in.readString();
        this.brief = in.readString();
        this.horizontalUrl = in.readString();
        this.cover = in.readString();
        this.verticalUrl = in.readString();
        this.mark = in.readString();
        this.score = in.readString();
        this.duration = in.readString();
        this.finish = in.readByte() != 0;
        this.hasNew = in.readByte() != 0;
        this.viewCount = in.readLong();
        this.playCount = in.readLong();
        this.focusCount = in.readLong();
        // Passes TopImageParcel's class loader so the platform can load the class named in the
        // Parcel when it rebuilds the banner.
        this.seasonBanner = in.readParcelable(TopImageParcel.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecDramaParcel> CREATOR = new Parcelable.Creator<RecDramaParcel>() {
        @Override
        public RecDramaParcel createFromParcel(Parcel source) {
            return new RecDramaParcel(source);
        }

        @Override
        public RecDramaParcel[] newArray(int size) {
            return new RecDramaParcel[size];
        }
    };

    @Override
    public String toString() {
        // Includes every field of this class, nesting seasonBanner's own toString, but nothing
        // from TimeInfoParcel.
        return "RecDramaParcel{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", upInfo='" + upInfo + '\'' +
                ", shortBrief='" + shortBrief + '\'' +
                ", brief='" + brief + '\'' +
                ", horizontalUrl='" + horizontalUrl + '\'' +
                ", cover='" + cover + '\'' +
                ", verticalUrl='" + verticalUrl + '\'' +
                ", mark='" + mark + '\'' +
                ", score='" + score + '\'' +
                ", duration='" + duration + '\'' +
                ", finish=" + finish +
                ", viewCount=" + viewCount +
                ", playCount=" + playCount +
                ", focusCount=" + focusCount +
                ", hasNew=" + hasNew +
                ", seasonBanner=" + seasonBanner +
                '}';
    }
}
