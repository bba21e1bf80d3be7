/*
 * Models one browsing-history entry, an article or reply view with its author, series and user.
 * LitePal can store it as a row, and Android can pass it between components through a Parcel.
 * Parcelling writes the ten fields in a fixed order, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order. getTime turns the stored browse timestamp
 * into display text through CalendarUtils.
 */
package com.braneren.rrmj.society.common.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.utils.old.CalendarUtils;

import java.util.Date;

import org.litepal.crud.DataSupport;

public class BrowserHistoryParcel extends DataSupport implements Parcelable {

    /**
     * Values for type. The type setter does not check them, so any int can be stored and
     * parcelled.
     */
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_REPLY = 2;

    public static final Parcelable.Creator<BrowserHistoryParcel> CREATOR = new Parcelable.Creator<BrowserHistoryParcel>() {

        @Override
        public BrowserHistoryParcel createFromParcel(Parcel source) {
            return new BrowserHistoryParcel(source);
        }

        @Override
        public BrowserHistoryParcel[] newArray(int size) {
            return new BrowserHistoryParcel[size];
        }
    };

    private int type;
    private long browserTime;
    private long articleID;
    private String articleTitle;
    private String articleTime;
    private long authorId;
    private String authorName;
    private long seriesID;
    private String seriesName;
    private long userID;

    public BrowserHistoryParcel() {
    }

    /**
     * Reads must mirror writeToParcel field for field and type for type. Adding a field to one
     * side without the other shifts every later read and corrupts the object.
     */
    private BrowserHistoryParcel(Parcel in) {
        this.type = in.readInt();
        this.browserTime = in.readLong();
        this.articleID = in.readLong();
        this.articleTitle = in.readString();
        this.articleTime = in.readString();
        this.authorId = in.readLong();
        this.authorName = in.readString();
        this.seriesID = in.readLong();
        this.seriesName = in.readString();
        this.userID = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.browserTime);
        dest.writeLong(this.articleID);
        dest.writeString(this.articleTitle);
        dest.writeString(this.articleTime);
        dest.writeLong(this.authorId);
        dest.writeString(this.authorName);
        dest.writeLong(this.seriesID);
        dest.writeString(this.seriesName);
        dest.writeLong(this.userID);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBrowserTime() {
        return browserTime;
    }

    public void setBrowserTime(long browserTime) {
        this.browserTime = browserTime;
    }

    public long getArticleID() {
        return articleID;
    }

    public void setArticleID(long articleID) {
        this.articleID = articleID;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(long seriesID) {
        this.seriesID = seriesID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * Browse time as friendly text.
     */
    public String getTime() {
        // browserTime is taken as milliseconds since the epoch, which is what new Date(long)
        // expects, so a value of 0 gives the epoch instant.
        return CalendarUtils.friendly_time(new Date(browserTime));
    }

    @Override
    public String toString() {
        // Shows type, browse time, and the article and author fields only. The series and user
        // fields are left out.
        return "BrowserHistoryParcel [type=" + type + ", browserTime=" + browserTime + ", articleID=" + articleID
                + ", articleTitle=" + articleTitle + ", articleTime=" + articleTime + ", authorId=" + authorId
                + ", authorName=" + authorName + "]";
    }

}
