/*
 * Carries the full detail of one season (titles, score, artwork, episodes, play sources, cast,
 * recommendations and comment pages) across Android components by implementing Parcelable on top
 * of TimeInfoParcel. writeToParcel writes the parent's data first and then every field in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The accessors read and replace fields directly, and the list getters hand out the stored list
 * itself rather than a copy. Any field added must be written and read at the same position in both
 * methods, or every later value is read into the wrong field.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The superclass state is marshalled before this class's fields in both directions, so
 * TimeInfoParcel's own read and write order must also stay paired.
 */
public class SeasonDetailParcel extends TimeInfoParcel implements Parcelable {
    private int                     page;                                               // 页数
    private String                  headerRole;                                         // 用户頭銜
    /**
     * Starts as an empty list only for objects built with the no-argument constructor;
     * unmarshalling replaces it, and the result is null when a null list was written.
     */
    private List<CommentParcel>     hotCommentList              = new ArrayList<>();
    private List<CommentParcel>     commentList                 = new ArrayList<>();
    private List<String>            myFavoSeasonNewEpsiodeNoList= new ArrayList<>();        // 我当前的收藏Id里面有更新的id

    private String                  sid;
    /**
     * commentCount, year and area start as zero or empty only under the no-argument constructor;
     * after unmarshalling they hold whatever the writer sent, which for the strings may be null.
     */
    private long                    commentCount                = 0;
    private String                  year                        = "";
    private String                  area                        = "";
    private long                    seriesId;
    private String                  title;                                              // 电视剧名
    private String                  seriesName;
    private int                     seasonNo;                                           // 第几季
    private String                  enName;                                             // 英文名
    private float                   score;                                              // 评分
    private String                  cat;                                                // 分类
    private String                  cover;                                              // 海报
    private String                  brief;                                              // 简介
    private int                     total;                                              // 总集数
    private int                     updateinfo;                                         // 更新情况
    private boolean                 isFavorite;                                         // 是否收藏
    /**
     * Null unless set or unmarshalled from a non-null list, like each list field below that has no
     * initializer.
     */
    private List<EpisodeBriefParcel> episode_brief;                                     // 单集摘要列表
    private List<PlayUrlParcel>     playUrlList;
    private List<SiteParcel>        siteList;                                           // 播放来源列表
    private List<SeasonParcel>      seasonList;
    private String                  playStatus;
    private int                     viewCount;
    private boolean                 finish;
    private List<ActorParcel>       seasonActors;                                       // 演员列表
    private List<SeasonParcel>      likeSeasons;                                        // 相似推荐
    private List<RecommentViewParcel> recommendVideoList;                               // 相关推荐
    private String                  horizontalUrl;                                      // 横向图片地址
    private String                  verticalUrl;                                        // 竖向图片地址
    private AuthorParcel            author;
    private int                     watchLevel;
    private boolean                 downloadBlock;
    private List<ActorParcel>       actors;

    /**
     * Leaves every field at its declared default: the three lists with initializers and year and
     * area start empty, commentCount starts at zero, and the other lists and strings start null.
     */
    public SeasonDetailParcel() {
        super();
    }

    /**
     * Reached through CREATOR; super(in) must run first because the parent's fields sit at the
     * front of the parcel.
     */
    protected SeasonDetailParcel(Parcel in) {
        super(in);
        this.page = in.readInt();
        this.headerRole = in.readString();
        // createTypedArrayList builds a new ArrayList with CommentParcel.CREATOR and returns null
        // when the written list was null, so the empty default from the initializer is not kept.
        this.hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.commentList = in.createTypedArrayList(CommentParcel.CREATOR);
        // Read with createStringArrayList to match writeStringList in writeToParcel.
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
        // Booleans travel as one byte each: writeToParcel sends 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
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
        // author is a single nested Parcelable read with AuthorParcel's class loader so its
        // concrete class can be found; a null written by writeParcelable reads back as null.
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.watchLevel = in.readInt();
        this.downloadBlock = in.readByte() != 0;
        // actors is the last value read, matching the last write; reading fewer or more values, or
        // in another order, shifts every field after the mismatch.
        this.actors = in.createTypedArrayList(ActorParcel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, mirroring super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.page);
        dest.writeString(this.headerRole);
        dest.writeTypedList(this.hotCommentList);
        dest.writeTypedList(this.commentList);
        // writeStringList writes the size followed by each string, or a negative size for null,
        // which createStringArrayList turns back into null.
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
        // isFavorite, finish and downloadBlock are each encoded as a single byte and read back
        // with != 0 in the constructor.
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
        // flags are passed on so the nested author is written under the same flags as this object.
        dest.writeParcelable(this.author, flags);
        dest.writeInt(this.watchLevel);
        dest.writeByte(this.downloadBlock ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.actors);
    }

    /**
     * Parcelable requires a public static CREATOR; the framework calls createFromParcel to rebuild
     * an object and newArray to allocate arrays of this type.
     */
    public static final Creator<SeasonDetailParcel> CREATOR = new Creator<SeasonDetailParcel>() {
        @Override
        public SeasonDetailParcel createFromParcel(Parcel source) {
            return new SeasonDetailParcel(source);
        }

        @Override
        public SeasonDetailParcel[] newArray(int size) {
            // Returns an array whose slots are all null; no objects are created.
            return new SeasonDetailParcel[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object and in
     * anything written to a parcel afterwards; the other list getters behave the same way.
     */
    public List<String> getMyFavoSeasonNewEpsiodeNoList() {
        return myFavoSeasonNewEpsiodeNoList;
    }



    /**
     * Replaces the list reference, null included; writeStringList then writes a null marker and
     * the receiving side gets null instead of an empty list.
     */
    public void setMyFavoSeasonNewEpsiodeNoList(List<String> myFavoSeasonNewEpsiodeNoList) {
        this.myFavoSeasonNewEpsiodeNoList = myFavoSeasonNewEpsiodeNoList;
    }



    public List<RecommentViewParcel> getRecommendVideoList() {
        return recommendVideoList;
    }

    public void setRecommendVideoList(List<RecommentViewParcel> recommendVideoList) {
        this.recommendVideoList = recommendVideoList;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public List<ActorParcel> getActors() {
        return actors;
    }

    public void setActors(List<ActorParcel> actors) {
        this.actors = actors;
    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public void setWatchLevel(int watchLevel) {
        this.watchLevel = watchLevel;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    public List<SeasonParcel> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(List<SeasonParcel> seasonList) {
        this.seasonList = seasonList;
    }

    public void setSeasonNo(int seasonNo) {
        this.seasonNo = seasonNo;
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

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentParcel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentParcel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentParcel> commentList) {
        this.commentList = commentList;
    }

    public boolean isDownloadBlock() {
        return downloadBlock;
    }

    public void setDownloadBlock(boolean downloadBlock) {
        this.downloadBlock = downloadBlock;
    }

    public String getHorizontalUrl() {
        return horizontalUrl;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * seriesId is a long and is marshalled with writeLong and readLong, so changing its type means
     * changing both calls.
     */
    public long getSeriesId() {
        return seriesId;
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

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
     * The setter name drops the "is" prefix; it assigns the same flag that isFavorite returns and
     * that is marshalled as a byte.
     */
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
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

    public List<ActorParcel> getSeasonActors() {
        return seasonActors;
    }

    public void setSeasonActors(List<ActorParcel> seasonActors) {
        this.seasonActors = seasonActors;
    }

    /**
     * likeSeasons and seasonList both hold SeasonParcel lists but are marshalled at different
     * positions and kept as separate fields.
     */
    public List<SeasonParcel> getLikeSeasons() {
        return likeSeasons;
    }

    public void setLikeSeasons(List<SeasonParcel> likeSeasons) {
        this.likeSeasons = likeSeasons;
    }

}
