/*
 * Groups the lists that make up one category index page (hot, recommended, latest entries and
 * banners) with a type code, a flag and a page number, as a Parcelable. The lists start null and
 * stay so until set. writeTypedList writes a null list as -1, and it reads back as null. Reads in
 * the parcel constructor follow the same order as writeToParcel, ending with the byte-encoded flag
 * and the page.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryIndexParcel implements Parcelable {
    /**
     * These are candidate values for the type field; the class itself never checks that type holds
     * one of them.
     */
    public static final int TYPE_hotOriginal = 1;//特色页-热门原创
    public static final int TYPE_recDrama = 2;//特色页-推荐剧集
    public static final int TYPE_astes = 3;//追星页-
    public static final int TYPE_banner = 4;//追星页-
    public static final int TYPE_astes_TOP =5;
    private List<CategoryIndexListParcel> hot;
    private List<CategoryIndexListParcel> recommended;
    private List<CategoryIndexListParcel> lastest;
    private List<TopImageParcel> banner;
    private int type;
    private boolean isAstes=false;//用于astes 从置顶加载和加载更多的时候 0 用于标记当前页的 begin+count
    private int page=0;
    public CategoryIndexParcel() {
    }
    protected CategoryIndexParcel(Parcel in) {
        hot = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
        recommended = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
        lastest = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
        banner = in.createTypedArrayList(TopImageParcel.CREATOR);
        type = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        isAstes= in.readByte() != 0;
        page=in.readInt();
    }
    public static final Creator<CategoryIndexParcel> CREATOR = new Creator<CategoryIndexParcel>() {
        @Override
        public CategoryIndexParcel createFromParcel(Parcel in) {
            return new CategoryIndexParcel(in);
        }
        @Override
        public CategoryIndexParcel[] newArray(int size) {
            return new CategoryIndexParcel[size];
        }
    };
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public boolean isAstes() {
        return isAstes;
    }
    public void setAstes(boolean astes) {
        isAstes = astes;
    }
    public List<CategoryIndexListParcel> getHot() {
        return hot;
    }
    public void setHot(List<CategoryIndexListParcel> hot) {
        this.hot = hot;
    }
    public List<CategoryIndexListParcel> getRecommended() {
        return recommended;
    }
    public void setRecommended(List<CategoryIndexListParcel> recommended) {
        this.recommended = recommended;
    }
    public List<CategoryIndexListParcel> getLastest() {
        return lastest;
    }
    public void setLastest(List<CategoryIndexListParcel> lastest) {
        this.lastest = lastest;
    }
    public List<TopImageParcel> getBanner() {
        return banner;
    }
    public void setBanner(List<TopImageParcel> banner) {
        this.banner = banner;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * type is printed, but isAstes and page are left out of the string.
     */
    public String toString() {
        return "CategoryIndexParcel{" +
                "HOT=" + hot +
                ", RECOMMENDED=" + recommended +
                ", lastest=" + lastest +
                ", banner=" + banner +
                ", type=" + type +
                '}';
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hot);
        dest.writeTypedList(recommended);
        dest.writeTypedList(lastest);
        dest.writeTypedList(banner);
        dest.writeInt(type);
        dest.writeByte((byte) (isAstes ? 1 : 0));
        dest.writeInt(page);
    }
}
