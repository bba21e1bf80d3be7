/*
 * Holds every list shown on one catalogue page (banners, drama lists, movie lists, album lists and
 * category items) and moves it between components as a Parcelable. It also carries a flag marking
 * new content in the user's series. Each list starts empty, so a freshly built instance returns
 * empty lists rather than null. writeToParcel writes the eleven lists and then one byte. The
 * parcel constructor reads them back in exactly that order, using the CREATOR of each element
 * type.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部页面的实体类
 */
public class CategoryMoviePracel implements Parcelable {
    private List<TopImageParcel> bannerTop = new ArrayList<TopImageParcel>();//顶部banner轮播
    private List<TopImageParcel> infoBanner = new ArrayList<TopImageParcel>();//动漫资讯
    private List<RecDramaParcel> lastestUpdate = new ArrayList<RecDramaParcel>();//最近更新
    private List<RecDramaParcel> currentNewSeason = new ArrayList<RecDramaParcel>();//当季新番
    private List<RecDramaParcel> editorRecommend = new ArrayList<RecDramaParcel>();//编辑推荐
    private List<RecDramaParcel> hot = new ArrayList<RecDramaParcel>();//热播连载
    private List<HotVideoParcel> hotMovie = new ArrayList<HotVideoParcel>();//dong漫电影的-热门电影
    private List<HotVideoParcel> lastestMovie = new ArrayList<HotVideoParcel>();//dong漫电影的-最近更新
    private List<MovieAlbumParcel> officalAlbumList = new ArrayList<MovieAlbumParcel>();//官方专辑
    private List<AlbumParcel> albumParcelList = new ArrayList<AlbumParcel>();//热门专辑
    private List<CategoryItem> categoryList = new ArrayList<CategoryItem>();//分类列表
    private boolean myFavoSeasonHasNew = false;//我的系列是否有更新
    public CategoryMoviePracel() {
    }
    /**
     * Overwrites the empty defaults. A list that was null when written comes back null here, so a
     * setter given null is not turned back into an empty list after a round trip.
     */
    protected CategoryMoviePracel(Parcel in) {
        bannerTop = in.createTypedArrayList(TopImageParcel.CREATOR);
        infoBanner = in.createTypedArrayList(TopImageParcel.CREATOR);
        // Four RecDramaParcel lists are read in a row, so their order is kept only by position.
        // Reordering these four in one method but not the other would not fail at runtime but
        // would silently swap their contents.
        lastestUpdate = in.createTypedArrayList(RecDramaParcel.CREATOR);
        currentNewSeason = in.createTypedArrayList(RecDramaParcel.CREATOR);
        editorRecommend = in.createTypedArrayList(RecDramaParcel.CREATOR);
        hot = in.createTypedArrayList(RecDramaParcel.CREATOR);
        // The same holds for the two HotVideoParcel lists, which share one element type and one
        // CREATOR.
        hotMovie = in.createTypedArrayList(HotVideoParcel.CREATOR);
        lastestMovie = in.createTypedArrayList(HotVideoParcel.CREATOR);
        officalAlbumList = in.createTypedArrayList(MovieAlbumParcel.CREATOR);
        albumParcelList = in.createTypedArrayList(AlbumParcel.CREATOR);
        categoryList = in.createTypedArrayList(CategoryItem.CREATOR);
        // The flag is the last value in the stream; any nonzero byte reads as true.
        myFavoSeasonHasNew = in.readByte() != 0;
    }
    public List<TopImageParcel> getBannerTop() {
        return bannerTop;
    }
    public void setBannerTop(List<TopImageParcel> bannerTop) {
        this.bannerTop = bannerTop;
    }
    public List<TopImageParcel> getInfoBanner() {
        return infoBanner;
    }
    public void setInfoBanner(List<TopImageParcel> infoBanner) {
        this.infoBanner = infoBanner;
    }
    public List<RecDramaParcel> getLastestUpdate() {
        return lastestUpdate;
    }
    public void setLastestUpdate(List<RecDramaParcel> lastestUpdate) {
        this.lastestUpdate = lastestUpdate;
    }
    public List<RecDramaParcel> getCurrentNewSeason() {
        return currentNewSeason;
    }
    public void setCurrentNewSeason(List<RecDramaParcel> currentNewSeason) {
        this.currentNewSeason = currentNewSeason;
    }
    public List<RecDramaParcel> getEditorRecommend() {
        return editorRecommend;
    }
    public void setEditorRecommend(List<RecDramaParcel> editorRecommend) {
        this.editorRecommend = editorRecommend;
    }
    public List<RecDramaParcel> getHot() {
        return hot;
    }
    public void setHot(List<RecDramaParcel> hot) {
        this.hot = hot;
    }
    public List<HotVideoParcel> getHotMovie() {
        return hotMovie;
    }
    public void setHotMovie(List<HotVideoParcel> hotMovie) {
        this.hotMovie = hotMovie;
    }
    public List<HotVideoParcel> getLastestMovie() {
        return lastestMovie;
    }
    public void setLastestMovie(List<HotVideoParcel> lastestMovie) {
        this.lastestMovie = lastestMovie;
    }
    public List<MovieAlbumParcel> getOfficalAlbumList() {
        return officalAlbumList;
    }
    public void setOfficalAlbumList(List<MovieAlbumParcel> officalAlbumList) {
        this.officalAlbumList = officalAlbumList;
    }
    public List<AlbumParcel> getAlbumParcelList() {
        return albumParcelList;
    }
    public void setAlbumParcelList(List<AlbumParcel> albumParcelList) {
        this.albumParcelList = albumParcelList;
    }
    public boolean isMyFavoSeasonHasNew() {
        return myFavoSeasonHasNew;
    }
    public void setMyFavoSeasonHasNew(boolean myFavoSeasonHasNew) {
        this.myFavoSeasonHasNew = myFavoSeasonHasNew;
    }
    public List<CategoryItem> getCategoryList() {
        return categoryList;
    }
    public void setCategoryList(List<CategoryItem> categoryList) {
        this.categoryList = categoryList;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeTypedList writes a count and then each element's own data, or -1 for a null
        // list; every element type therefore needs a matching CREATOR for the reads above.
        dest.writeTypedList(bannerTop);
        dest.writeTypedList(infoBanner);
        dest.writeTypedList(lastestUpdate);
        dest.writeTypedList(currentNewSeason);
        dest.writeTypedList(editorRecommend);
        dest.writeTypedList(hot);
        dest.writeTypedList(hotMovie);
        dest.writeTypedList(lastestMovie);
        dest.writeTypedList(officalAlbumList);
        dest.writeTypedList(albumParcelList);
        dest.writeTypedList(categoryList);
        dest.writeByte((byte) (myFavoSeasonHasNew ? 1 : 0));
    }
    /**
     * Used by Parcel to rebuild instances, delegating to the protected parcel constructor.
     */
    public static final Creator<CategoryMoviePracel> CREATOR = new Creator<CategoryMoviePracel>() {
        @Override
        public CategoryMoviePracel createFromParcel(Parcel in) {
            return new CategoryMoviePracel(in);
        }
        @Override
        public CategoryMoviePracel[] newArray(int size) {
            return new CategoryMoviePracel[size];
        }
    };
    /**
     * Includes all twelve fields, with each list printed through its elements' own toString.
     */
    public String toString() {
        return "CategoryMoviePracel{" +
                "bannerTop=" + bannerTop +
                ", infoBanner=" + infoBanner +
                ", lastestUpdate=" + lastestUpdate +
                ", currentNewSeason=" + currentNewSeason +
                ", editorRecommend=" + editorRecommend +
                ", hot=" + hot +
                ", hotMovie=" + hotMovie +
                ", lastestMovie=" + lastestMovie +
                ", officalAlbumList=" + officalAlbumList +
                ", albumParcelList=" + albumParcelList +
                ", categoryList=" + categoryList +
                ", myFavoSeasonHasNew=" + myFavoSeasonHasNew +
                '}';
    }
}
