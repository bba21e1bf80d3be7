/*
 * Holds the detail of one news item: title, subtitle, cover and page address, like and comment
 * counts, favorite and like flags, an author, and lists of linked series, actors, paragraphs and
 * reward users. The parcel layout writes superclass state first, then each field in a fixed order
 * that the protected constructor mirrors. That order differs from the field declarations, so both
 * sides must be changed together. List fields can be null after a setter or after unparcelling a
 * list that was written as null, which is why the count helpers check for null.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情
 */
public class InfoDetailParcel extends TimeInfoParcel implements Parcelable {

    private int commentCount;
    private boolean isFavorite = false;   //是否收藏

    private List<SeriesSimpleParcel> seriesViewList = new ArrayList<>();
    private List<ActorParcel> actorViewList = new ArrayList<>();
    private List<ParagraphParcel> paragraphViewList = new ArrayList<>();

    private List<ParagraphParcel> paragraphs = new ArrayList<>();

    private String title;
    private String subTitle;
    private String coverUrl;  //封面
    private int likeCount;
    private String url;
    private boolean isLike = false;
    private ZimuzuParcel authorView;


    /**
     * Unlike the other lists this has no default, so it stays null until set or unparcelled.
     */
    private List<RewardUserParcel> rewardRaking;

    public InfoDetailParcel() {
    }

    protected InfoDetailParcel(Parcel in) {
        super(in);
        this.commentCount = in.readInt();
        // Each flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.isFavorite = in.readByte() != 0;
        this.isLike = in.readByte() != 0;
        this.seriesViewList = in.createTypedArrayList(SeriesSimpleParcel.CREATOR);
        this.actorViewList = in.createTypedArrayList(ActorParcel.CREATOR);
        this.paragraphViewList = in.createTypedArrayList(ParagraphParcel.CREATOR);
        this.paragraphs = in.createTypedArrayList(ParagraphParcel.CREATOR);
        this.title = in.readString();
        this.subTitle = in.readString();
        this.coverUrl = in.readString();
        this.likeCount = in.readInt();
        this.url = in.readString();
        // Passing ZimuzuParcel's class loader lets the nested object be rebuilt; a null authorView
        // written by writeParcelable reads back as null.
        this.authorView = in.readParcelable(ZimuzuParcel.class.getClassLoader());
        this.rewardRaking = in.createTypedArrayList(RewardUserParcel.CREATOR);
    }

    /**
     * Android rebuilds instances through this field; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    public static final Creator<InfoDetailParcel> CREATOR = new Creator<InfoDetailParcel>() {
        public InfoDetailParcel createFromParcel(Parcel source) {
            return new InfoDetailParcel(source);
        }

        public InfoDetailParcel[] newArray(int size) {
            return new InfoDetailParcel[size];
        }
    };

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<SeriesSimpleParcel> getSeriesViewList() {
        return seriesViewList;
    }

    public void setSeriesViewList(List<SeriesSimpleParcel> seriesViewList) {
        this.seriesViewList = seriesViewList;
    }

    public List<ActorParcel> getActorViewList() {
        return actorViewList;
    }

    public void setActorViewList(List<ActorParcel> actorViewList) {
        this.actorViewList = actorViewList;
    }

    public List<ParagraphParcel> getParagraphViewList() {
        return paragraphViewList;
    }

    public void setParagraphViewList(List<ParagraphParcel> paragraphViewList) {
        this.paragraphViewList = paragraphViewList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ParagraphParcel> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<ParagraphParcel> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public List<RewardUserParcel> getRewardRaking() {
        return rewardRaking;
    }

    public void setRewardRaking(List<RewardUserParcel> rewardRaking) {
        this.rewardRaking = rewardRaking;
    }

    public ZimuzuParcel getAuthorView() {
        return authorView;
    }

    public void setAuthorView(ZimuzuParcel authorView) {
        this.authorView = authorView;
    }

    /**
     * Returns 0 instead of throwing when actorViewList is null; the series and paragraph counters
     * below follow the same rule.
     */
    public int getActorCount() {
        return null == actorViewList ? 0 : actorViewList.size();
    }

    public int getSeriesCourt() {
        return null == seriesViewList ? 0 : seriesViewList.size();
    }

    /**
     * Counts paragraphViewList, while getParagraphCourtNew counts the separate paragraphs list;
     * the two lists are parcelled independently and need not match.
     */
    public int getParagraphCourt() {
        return null == paragraphViewList ? 0 : paragraphViewList.size();
    }

    public int getParagraphCourtNew() {
        return null == paragraphs ? 0 : paragraphs.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        // Each writeTypedList call writes a length and then each element; a null list is written
        // so that createTypedArrayList in the constructor returns null for it, not an empty list.
        dest.writeTypedList(this.seriesViewList);
        dest.writeTypedList(this.actorViewList);
        dest.writeTypedList(this.paragraphViewList);
        dest.writeTypedList(this.paragraphs);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.likeCount);
        dest.writeString(this.url);
        dest.writeParcelable(this.authorView, flags);
        dest.writeTypedList(this.rewardRaking);
    }
}
