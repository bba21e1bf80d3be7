/*
 * Holds the sections of a video index feed as separately typed lists plus two single objects,
 * along with an int type whose values come from the TYPE_ constants. Each section has a plain
 * getter and setter. writeToParcel sends the sections in a fixed order and the Parcel constructor
 * reads them back in that same order, with type last. No section field is initialized, so any
 * section that is never set stays null and is parceled as null.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoIndexParcel implements Parcelable {
    /**
     * These codes are meant for the type field. The sixteen constants use the distinct values 1
     * through 16, and since type has no initializer a new instance holds 0, which matches none of
     * them.
     */
    public static final int TYPE_AD_GOOGLE = 8;
    public static final int TYPE_AD_TENCENT = 9;
    public static final int TYPE_ALBUM = 7;
    public static final int TYPE_INDEX = 6;

    public static final int TYPE_albums = 3;
    public static final int TYPE_banner2 = 4;
    public static final int TYPE_bannerTop = 10;
    public static final int TYPE_banner_info = 11;
    public static final int TYPE_categoryList = 5;
    public static final int TYPE_collection = 12;
    public static final int TYPE_newestUGC = 13;
    public static final int TYPE_notice = 16;
    public static final int TYPE_officalAlbum = 14;
    public static final int TYPE_recDrama = 2;
    public static final int TYPE_recommendUp = 15;

    public static final int TYPE_todayRecommend = 1;
    private List<TopImageParcel> banner1;//上半部分的banner

    private List<TopImageParcel> bannerInfo;//备注信息

    private List<TopImageParcel> banner2;//下半banner
    private List<HotVideoParcel> hotVideo;//热门视频

    private List<RecDramaParcel> recDrama;//热门剧排行
    private List<AlbumParcel> albums;//新剧发布
    private List<SubjectParcel> collection;//精彩合集
    private List<HotVideoParcel> newestUGC;//最新UGC

    private OfficalAlbumParcel officalAlbum;//官方合辑

    private List<RecommendUp> recommendUp;//推荐up
    private CategoryVideoParcel categoryVideo;//categoryVideo
    private List<TopImageParcel> notice;//公告


    public List<TopImageParcel> getNotice() {
        return notice;
    }

    public void setNotice(List<TopImageParcel> notice) {
        this.notice = notice;
    }

    /**
     * Returns the categoryVideo field even though the getter is named getCategoryList while the
     * setter is setCategoryVideo, so search for both names when tracing uses.
     */
    public CategoryVideoParcel getCategoryList() {
        return categoryVideo;
    }

    public void setCategoryVideo(CategoryVideoParcel categoryVideo) {
        this.categoryVideo = categoryVideo;
    }

    public List<RecommendUp> getRecommendUp() {
        return recommendUp;
    }

    public void setRecommendUp(List<RecommendUp> recommendUp) {
        this.recommendUp = recommendUp;
    }

    public OfficalAlbumParcel getOfficalAlbum() {
        return officalAlbum;
    }

    public void setOfficalAlbum(OfficalAlbumParcel officalAlbum) {
        this.officalAlbum = officalAlbum;
    }

    public List<HotVideoParcel> getNewestUGC() {
        return newestUGC;
    }

    public void setNewestUGC(List<HotVideoParcel> newestUGC) {
        this.newestUGC = newestUGC;
    }

    public List<SubjectParcel> getCollection() {
        return collection;
    }

    public void setCollection(List<SubjectParcel> collection) {
        this.collection = collection;
    }


    public List<TopImageParcel> getBanner1() {
        return banner1;
    }

    public void setBanner1(List<TopImageParcel> banner1) {
        this.banner1 = banner1;
    }

    public List<TopImageParcel> getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(List<TopImageParcel> bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public List<TopImageParcel> getBanner2() {
        return banner2;
    }

    public void setBanner2(List<TopImageParcel> banner2) {
        this.banner2 = banner2;
    }

    public List<HotVideoParcel> getHotVideo() {
        return hotVideo;
    }

    public void setHotVideo(List<HotVideoParcel> hotVideo) {
        this.hotVideo = hotVideo;
    }

    public List<RecDramaParcel> getRecDrama() {
        return recDrama;
    }

    public void setRecDrama(List<RecDramaParcel> recDrama) {
        this.recDrama = recDrama;
    }

    public List<AlbumParcel> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumParcel> albums) {
        this.albums = albums;
    }

    /**
     * Holds one of the TYPE_ codes, but setType does no range check, so any int is stored and
     * parceled as given.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoIndexParcel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order (notice follows banner2 here) and is the
     * exact format the constructor reads; changing one side alone misassigns every later section.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.banner1);
        dest.writeTypedList(this.bannerInfo);
        dest.writeTypedList(this.banner2);
        dest.writeTypedList(this.notice);
        dest.writeTypedList(this.hotVideo);
        dest.writeTypedList(this.recDrama);
        dest.writeTypedList(this.albums);
        dest.writeTypedList(this.collection);
        dest.writeTypedList(this.newestUGC);
        // The two single objects go through writeParcelable, which stores their class name so the
        // constructor can rebuild them with a class loader; they sit between list sections, so
        // their positions must match as well.
        dest.writeParcelable(this.officalAlbum, flags);
        dest.writeTypedList(this.recommendUp);
        dest.writeParcelable(this.categoryVideo, flags);
        dest.writeInt(this.type);
    }

    /**
     * Reads back what writeToParcel wrote, in the same order: a null list comes back null and an
     * empty list comes back as a new empty ArrayList.
     */
    protected VideoIndexParcel(Parcel in) {
        this.banner1 = in.createTypedArrayList(TopImageParcel.CREATOR);
        this.bannerInfo = in.createTypedArrayList(TopImageParcel.CREATOR);
        this.banner2 = in.createTypedArrayList(TopImageParcel.CREATOR);
        this.notice = in.createTypedArrayList(TopImageParcel.CREATOR);
        this.hotVideo = in.createTypedArrayList(HotVideoParcel.CREATOR);
        this.recDrama = in.createTypedArrayList(RecDramaParcel.CREATOR);
        this.albums = in.createTypedArrayList(AlbumParcel.CREATOR);
        this.collection = in.createTypedArrayList(SubjectParcel.CREATOR);
        this.newestUGC = in.createTypedArrayList(HotVideoParcel.CREATOR);
        this.officalAlbum = in.readParcelable(OfficalAlbumParcel.class.getClassLoader());
        this.recommendUp = in.createTypedArrayList(RecommendUp.CREATOR);
        this.categoryVideo = in.readParcelable(CategoryVideoParcel.class.getClassLoader());
        // type is read last because it was written last.
        this.type = in.readInt();
    }

    public static final Creator<VideoIndexParcel> CREATOR = new Creator<VideoIndexParcel>() {
        @Override
        public VideoIndexParcel createFromParcel(Parcel source) {
            return new VideoIndexParcel(source);
        }

        @Override
        public VideoIndexParcel[] newArray(int size) {
            return new VideoIndexParcel[size];
        }
    };
}
