/*
 * Holds a large set of detail fields (identifiers, names, score, counts, flags and image URLs)
 * together with lists of comment, episode, play-URL, site, season, actor and recommendation
 * parcels, and carries them between Android components as a Parcelable. The protected Parcel
 * constructor and writeToParcel work as a pair: each first hands over to TimeInfoParcel, then
 * handles the same fields in the same order with matching Parcel types. Because of this, a bean
 * flattened by writeToParcel is rebuilt field for field by CREATOR.createFromParcel. Getters and
 * setters share stored references directly, and toString renders every field declared here as
 * text.
 */
package com.braneren.rrmj.society.function.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.EpisodeBriefParcel;
import com.braneren.rrmj.society.common.bean.PlayUrlParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.SeasonParcel;
import com.braneren.rrmj.society.common.bean.SiteParcel;
import com.braneren.rrmj.society.common.bean.TimeInfoParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits TimeInfoParcel's parcel data, so every flattened instance begins with the superclass's
 * fields; the superclass's own write and read steps must stay in step for the fields below to line
 * up.
 */
public class DramaDetailBean extends TimeInfoParcel implements Parcelable {

    private int page;
    private String headerRole;
    /**
     * Starts as an empty list, so a bean made with the no-argument constructor can be iterated
     * without a null check; the Parcel constructor replaces it, and a list written as null is read
     * back as null.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<>();
    private List<CommentParcel> mainCommentList = new ArrayList<>();
    /**
     * Plain strings, so it is flattened with writeStringList and rebuilt with
     * createStringArrayList rather than through a CREATOR.
     */
    private List<String> myFavoSeasonNewEpsiodeNoList = new ArrayList<>();
    private String sid;
    /**
     * The defaults of zero and empty strings apply only to the no-argument constructor; the Parcel
     * constructor overwrites them with whatever was written, including null strings.
     */
    private long commentCount = 0;
    private String year = "";
    private String area = "";
    private long seriesId;
    private String title;
    private String seriesName;
    private int seasonNo;
    private String enName;
    private float score;
    private String cat;
    private String cover;
    private String brief;
    private int total;
    private int updateinfo;
    private boolean isFavorite;
    /**
     * Unlike the two comment lists and the string list above, this and every later list field
     * start out null until set or read from a Parcel.
     */
    private List<EpisodeBriefParcel> episode_brief;
    private List<PlayUrlParcel> playUrlList;
    private List<SiteParcel> siteList;
    private List<SeasonParcel> seasonList;
    private String playStatus;
    private int viewCount;
    private boolean finish;
    private List<ActorParcel> seasonActors;
    private List<SeasonParcel> likeSeasons;
    private List<RecommentViewParcel> recommendVideoList;
    private String horizontalUrl;
    private String verticalUrl;
    /**
     * Flattened as a whole Parcelable with its class name, unlike the list fields, which are
     * written as typed lists without class names.
     */
    private AuthorParcel author;
    private int watchLevel;
    private boolean downloadBlock;
    private List<ActorParcel> actors;

    /**
     * Leaves every field at its declared default; the superclass's no-argument constructor runs
     * first.
     */
    public DramaDetailBean() {
        super();
    }

    /**
     * Reads fields in exactly the order and with the same types that writeToParcel writes them.
     * Adding, removing or moving a field on one side without the same change on the other shifts
     * every later read and yields wrong values or a read failure.
     */
    protected DramaDetailBean(Parcel in) {
        // Must come first because writeToParcel writes the superclass's data before any field of
        // this class.
        super(in);
        this.page = in.readInt();
        this.headerRole = in.readString();
        // Rebuilds a new ArrayList by reading a count and then one CommentParcel per entry through
        // its CREATOR; a count of -1, which writeTypedList writes for a null list, gives null.
        this.hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.mainCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.myFavoSeasonNewEpsiodeNoList = in.createStringArrayList();
        this.sid = in.readString();
        this.commentCount = in.readLong();
        this.year = in.readString();
        this.area = in.readString();
        this.seriesId = in.readLong();
        this.title = in.readString();
        this.seriesName = in.readString();
        this.seasonNo = in.readInt();
        this.enName = in.readString();
        this.score = in.readFloat();
        this.cat = in.readString();
        this.cover = in.readString();
        this.brief = in.readString();
        this.total = in.readInt();
        this.updateinfo = in.readInt();
        // Booleans travel as one byte; any non-zero byte reads as true, matching the 1 or 0
        // written by writeToParcel.
        this.isFavorite = in.readByte() != 0;
        this.episode_brief = in.createTypedArrayList(EpisodeBriefParcel.CREATOR);
        this.playUrlList = in.createTypedArrayList(PlayUrlParcel.CREATOR);
        this.siteList = in.createTypedArrayList(SiteParcel.CREATOR);
        this.seasonList = in.createTypedArrayList(SeasonParcel.CREATOR);
        this.playStatus = in.readString();
        this.viewCount = in.readInt();
        this.finish = in.readByte() != 0;
        this.seasonActors = in.createTypedArrayList(ActorParcel.CREATOR);
        this.likeSeasons = in.createTypedArrayList(SeasonParcel.CREATOR);
        this.recommendVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        this.horizontalUrl = in.readString();
        this.verticalUrl = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored
        // before the author's data; a null author is read back as null.
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.watchLevel = in.readInt();
        this.downloadBlock = in.readByte() != 0;
        this.actors = in.createTypedArrayList(ActorParcel.CREATOR);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getHeaderRole() {
        return headerRole;
    }

    public void setHeaderRole(String headerRole) {
        this.headerRole = headerRole;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this bean and
     * in its next writeToParcel; the other list getters behave the same way.
     */
    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    /**
     * Stores the given reference as is; null is accepted and is later flattened as a null list.
     */
    public void setHotCommentList(List<CommentParcel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentParcel> getMainCommentList() {
        return mainCommentList;
    }

    public void setMainCommentList(List<CommentParcel> mainCommentList) {
        this.mainCommentList = mainCommentList;
    }

    public List<String> getMyFavoSeasonNewEpsiodeNoList() {
        return myFavoSeasonNewEpsiodeNoList;
    }

    public void setMyFavoSeasonNewEpsiodeNoList(List<String> myFavoSeasonNewEpsiodeNoList) {
        this.myFavoSeasonNewEpsiodeNoList = myFavoSeasonNewEpsiodeNoList;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(int seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUpdateinfo() {
        return updateinfo;
    }

    public void setUpdateinfo(int updateinfo) {
        this.updateinfo = updateinfo;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Sets the isFavorite field; the boolean property uses isFavorite() and setFavorite() as its
     * accessor pair.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public List<EpisodeBriefParcel> getEpisode_brief() {
        return episode_brief;
    }

    public void setEpisode_brief(List<EpisodeBriefParcel> episode_brief) {
        this.episode_brief = episode_brief;
    }

    public List<PlayUrlParcel> getPlayUrlList() {
        return playUrlList;
    }

    public void setPlayUrlList(List<PlayUrlParcel> playUrlList) {
        this.playUrlList = playUrlList;
    }

    public List<SiteParcel> getSiteList() {
        return siteList;
    }

    public void setSiteList(List<SiteParcel> siteList) {
        this.siteList = siteList;
    }

    public List<SeasonParcel> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(List<SeasonParcel> seasonList) {
        this.seasonList = seasonList;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public List<ActorParcel> getSeasonActors() {
        return seasonActors;
    }

    public void setSeasonActors(List<ActorParcel> seasonActors) {
        this.seasonActors = seasonActors;
    }

    public List<SeasonParcel> getLikeSeasons() {
        return likeSeasons;
    }

    public void setLikeSeasons(List<SeasonParcel> likeSeasons) {
        this.likeSeasons = likeSeasons;
    }

    public List<RecommentViewParcel> getRecommendVideoList() {
        return recommendVideoList;
    }

    public void setRecommendVideoList(List<RecommentViewParcel> recommendVideoList) {
        this.recommendVideoList = recommendVideoList;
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

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public void setWatchLevel(int watchLevel) {
        this.watchLevel = watchLevel;
    }

    public boolean isDownloadBlock() {
        return downloadBlock;
    }

    public void setDownloadBlock(boolean downloadBlock) {
        this.downloadBlock = downloadBlock;
    }

    public List<ActorParcel> getActors() {
        return actors;
    }

    public void setActors(List<ActorParcel> actors) {
        this.actors = actors;
    }

    /**
     * Zero declares that the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass's data first, then each field in the order the Parcel constructor
     * reads it back; any change to this sequence needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.page);
        dest.writeString(this.headerRole);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output, without class names, which is why the reader must supply the matching CREATOR.
        dest.writeTypedList(this.hotCommentList);
        dest.writeTypedList(this.mainCommentList);
        dest.writeStringList(this.myFavoSeasonNewEpsiodeNoList);
        dest.writeString(this.sid);
        dest.writeLong(this.commentCount);
        dest.writeString(this.year);
        dest.writeString(this.area);
        dest.writeLong(this.seriesId);
        dest.writeString(this.title);
        dest.writeString(this.seriesName);
        dest.writeInt(this.seasonNo);
        dest.writeString(this.enName);
        dest.writeFloat(this.score);
        dest.writeString(this.cat);
        dest.writeString(this.cover);
        dest.writeString(this.brief);
        dest.writeInt(this.total);
        dest.writeInt(this.updateinfo);
        // Encodes the boolean as 1 or 0 so the reader's non-zero test restores it.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.episode_brief);
        dest.writeTypedList(this.playUrlList);
        dest.writeTypedList(this.siteList);
        dest.writeTypedList(this.seasonList);
        dest.writeString(this.playStatus);
        dest.writeInt(this.viewCount);
        dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.seasonActors);
        dest.writeTypedList(this.likeSeasons);
        dest.writeTypedList(this.recommendVideoList);
        dest.writeString(this.horizontalUrl);
        dest.writeString(this.verticalUrl);
        // Passes the caller's flags on to the nested author's writeToParcel.
        dest.writeParcelable(this.author, flags);
        dest.writeInt(this.watchLevel);
        dest.writeByte(this.downloadBlock ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.actors);
    }

    /**
     * The Parcelable framework looks up this public static field by name to rebuild instances and
     * typed arrays of this class.
     */
    public static final Creator<DramaDetailBean> CREATOR = new Creator<DramaDetailBean>() {
        @Override
        public DramaDetailBean createFromParcel(Parcel source) {
            // Hands the whole read to the Parcel constructor, which consumes the superclass's data
            // and then this class's fields.
            return new DramaDetailBean(source);
        }

        @Override
        public DramaDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new DramaDetailBean[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null ones print as null without quotes,
        // while lists and the author use their own toString; fields of the superclass are not
        // included.
        return "DramaDetailBean{" +
                "page=" + page +
                ", headerRole='" + headerRole + '\'' +
                ", hotCommentList=" + hotCommentList +
                ", mainCommentList=" + mainCommentList +
                ", myFavoSeasonNewEpsiodeNoList=" + myFavoSeasonNewEpsiodeNoList +
                ", sid='" + sid + '\'' +
                ", commentCount=" + commentCount +
                ", year='" + year + '\'' +
                ", area='" + area + '\'' +
                ", seriesId=" + seriesId +
                ", title='" + title + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", seasonNo=" + seasonNo +
                ", enName='" + enName + '\'' +
                ", score=" + score +
                ", cat='" + cat + '\'' +
                ", cover='" + cover + '\'' +
                ", brief='" + brief + '\'' +
                ", total=" + total +
                ", updateinfo=" + updateinfo +
                ", isFavorite=" + isFavorite +
                ", episode_brief=" + episode_brief +
                ", playUrlList=" + playUrlList +
                ", siteList=" + siteList +
                ", seasonList=" + seasonList +
                ", playStatus='" + playStatus + '\'' +
                ", viewCount=" + viewCount +
                ", finish=" + finish +
                ", seasonActors=" + seasonActors +
                ", likeSeasons=" + likeSeasons +
                ", recommendVideoList=" + recommendVideoList +
                ", horizontalUrl='" + horizontalUrl + '\'' +
                ", verticalUrl='" + verticalUrl + '\'' +
                ", author=" + author +
                ", watchLevel=" + watchLevel +
                ", downloadBlock=" + downloadBlock +
                ", actors=" + actors +
                '}';
    }
}
