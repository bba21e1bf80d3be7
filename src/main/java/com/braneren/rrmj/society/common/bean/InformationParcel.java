/*
 * Holds one official news item: title forms, source, channel, type, author, poster address, linked
 * series, content and cleaned HTML, several counters kept as text, a comment count, and links to
 * the previous and next items of the same type. writeToParcel and the private constructor move
 * every field after the superclass state in one fixed order. Linked items are nested whole, so
 * each one carries its own links. The getPoster helpers build sized variants of the poster address
 * by splitting it at underscores and return the plain address whenever that fails.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯实体 官方资讯
 *
 */
public class InformationParcel extends TimeInfoParcel implements Parcelable {

    /**
     * Starts as "" rather than null, but setInfoTime or unparcelling a null string can still leave
     * it null.
     */
    private String infoTime = "";
    private int infoTimeId;
    private String title;
    private String titleStr;
    private String source;
    private String channel;
    private String type;
    private String author;
    private String poster;
    private long seriesId;
    private String seriesName;
    private String content;
    private String translator;
    private String review;
    private String thanks;
    private String views;
    private String favorites;
    private String cleanHtml;
    private String keyword;

    /**
     * Both links have the same type as this class, so a chain of items can hang off one object.
     * Parcelling and toString both walk the whole chain reachable through these links.
     */
    private InformationParcel prevInfo;
    private InformationParcel nextInfo;

    private int commentCount;
    private String cleanHtmlStr;

    public InformationParcel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field moved on one side misreads
     * every later value.
     */
    private InformationParcel(Parcel in) {
        super(in);
        this.infoTime = in.readString();
        this.infoTimeId = in.readInt();
        this.title = in.readString();
        this.titleStr = in.readString();
        this.source = in.readString();
        this.channel = in.readString();
        this.type = in.readString();
        this.author = in.readString();
        this.poster = in.readString();
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.content = in.readString();
        this.translator = in.readString();
        this.review = in.readString();
        this.thanks = in.readString();
        this.views = in.readString();
        this.favorites = in.readString();
        this.cleanHtml = in.readString();
        this.keyword = in.readString();
        // Passing this class's loader lets the nested InformationParcel be rebuilt; a null link
        // written by writeParcelable reads back as null.
        this.prevInfo = in.readParcelable(InformationParcel.class.getClassLoader());
        this.nextInfo = in.readParcelable(InformationParcel.class.getClassLoader());
        this.commentCount = in.readInt();
        this.cleanHtmlStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.infoTime);
        dest.writeInt(this.infoTimeId);
        dest.writeString(this.title);
        dest.writeString(this.titleStr);
        dest.writeString(this.source);
        dest.writeString(this.channel);
        dest.writeString(this.type);
        dest.writeString(this.author);
        dest.writeString(this.poster);
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.content);
        dest.writeString(this.translator);
        dest.writeString(this.review);
        dest.writeString(this.thanks);
        dest.writeString(this.views);
        dest.writeString(this.favorites);
        dest.writeString(this.cleanHtml);
        dest.writeString(this.keyword);
        // Each linked item is written with its full contents, including its own prevInfo and
        // nextInfo, so the parcel grows with the length of the chain.
        dest.writeParcelable(this.prevInfo, flags);
        dest.writeParcelable(this.nextInfo, flags);
        dest.writeInt(this.commentCount);
        dest.writeString(this.cleanHtmlStr);
    }

    /**
     * The platform rebuilds instances through this field, including the nested prevInfo and
     * nextInfo reads in the constructor.
     */
    public static final Creator<InformationParcel> CREATOR = new Creator<InformationParcel>() {
        public InformationParcel createFromParcel(Parcel source) {
            return new InformationParcel(source);
        }

        public InformationParcel[] newArray(int size) {
            return new InformationParcel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPosterFront() {
        // Example: "img/p7_x.jpg" splits into "img/p7" and "x.jpg", and this returns "img/p". A
        // null poster throws NullPointerException, and an empty first piece makes substring throw.
        String[] http = this.poster.split("_");
        return http[0].substring(0, http[0].length() - 1);
    }

    public String getPosterBehind() {
        String[] http = this.poster.split("_");
        // With no underscore, split returns one piece and http[1] throws
        // ArrayIndexOutOfBoundsException; the getPoster variants depend on that exception to fall
        // back.
        return http[1];
    }

    public String getPosterS() {
        // Any exception from the two helpers is caught, so a poster with no underscore comes back
        // unchanged and a null poster returns null. "img/p7_x.jpg" becomes "img/ps_x.jpg".
        String result = "";
        try {
            result = this.getPosterFront() + "s_" + this.getPosterBehind();
        } catch (Exception e) {
            result = this.poster;
        }
        return result;
    }

    public String getPosterB() {
        String result = "";
        try {
            // Same steps as getPosterS with "b_": "img/p7_x.jpg" becomes "img/pb_x.jpg". The M and
            // O versions differ only in that letter.
            result = this.getPosterFront() + "b_" + this.getPosterBehind();
        } catch (Exception e) {
            result = this.poster;
        }
        return result;
    }

    public String getPosterM() {
        String result = "";
        try {
            result = this.getPosterFront() + "m_" + this.getPosterBehind();
        } catch (Exception e) {
            result = this.poster;
        }
        return result;
    }

    public String getPosterO() {
        String result = "";
        try {
            result = this.getPosterFront() + "o_" + this.getPosterBehind();
        } catch (Exception e) {
            result = this.poster;
        }
        return result;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslator() {
        return translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getThanks() {
        return thanks;
    }

    public void setThanks(String thanks) {
        this.thanks = thanks;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public String getCleanHtml() {
        return cleanHtml;
    }

    public void setCleanHtml(String cleanHtml) {
        this.cleanHtml = cleanHtml;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public InformationParcel getPrevInfo() {
        return prevInfo;
    }

    public void setPrevInfo(InformationParcel prevInfo) {
        this.prevInfo = prevInfo;
    }

    public InformationParcel getNextInfo() {
        return nextInfo;
    }

    public void setNextInfo(InformationParcel nextInfo) {
        this.nextInfo = nextInfo;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCleanHtmlStr() {
        return cleanHtmlStr;
    }

    public void setCleanHtmlStr(String cleanHtmlStr) {
        this.cleanHtmlStr = cleanHtmlStr;
    }

    public int getInfoTimeId() {
        return infoTimeId;
    }

    public void setInfoTimeId(int infoTimeId) {
        this.infoTimeId = infoTimeId;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }

    @Override
    public String toString() {
        // Concatenating prevInfo and nextInfo calls their toString in turn, so the text includes
        // every item reachable through the links.
        return "InformationParcel [title=" + title + ", titleStr=" + titleStr + ", source=" + source
                + ", channel=" + channel + ", type=" + type + ", author=" + author + ", poster="
                + poster + ", seriesId=" + seriesId + ", seriesName=" + seriesName + ", content="
                + content + ", translator=" + translator + ", review=" + review + ", thanks="
                + thanks + ", views=" + views + ", favorites=" + favorites + ", cleanHtml="
                + cleanHtml + ", keyword=" + keyword + ", prevInfo=" + prevInfo + ", nextInfo="
                + nextInfo + ", commentCount=" + commentCount + ", cleanHtmlStr=" + cleanHtmlStr
                + "]";
    }

}
