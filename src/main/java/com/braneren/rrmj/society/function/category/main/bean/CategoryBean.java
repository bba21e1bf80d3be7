/*
 * A Parcelable holder of the category screen's data: a list of category sections and a list of
 * film and television entries. Both lists start out empty. Parcelling writes the typed section
 * list first and the generic film list second, and the parcel constructor reads them back in that
 * same order.
 */
package com.braneren.rrmj.society.function.category.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类推荐实体
 */

public class CategoryBean implements Parcelable {
    /**
     * Empty defaults mean a new instance returns non-null lists unless a setter later stores null.
     */
    private List<CategoryDetailViewListBean> categoryDetailViewList = new ArrayList<>();
    private List<CategoryMovieBean> filmTelevsionList = new ArrayList<>();

    public CategoryBean() {
    }

    public List<CategoryDetailViewListBean> getCategoryDetailViewList() {
        return categoryDetailViewList;
    }

    public void setCategoryDetailViewList(List<CategoryDetailViewListBean> categoryDetailViewList) {
        this.categoryDetailViewList = categoryDetailViewList;
    }

    public List<CategoryMovieBean> getFilmTelevsionList() {
        return filmTelevsionList;
    }

    public void setFilmTelevsionList(List<CategoryMovieBean> filmTelevsionList) {
        this.filmTelevsionList = filmTelevsionList;
    }

    protected CategoryBean(Parcel in) {
        // This must be read first to match writeToParcel; swapping the two reads would mix up the
        // lists' data.
        categoryDetailViewList = in.createTypedArrayList(CategoryDetailViewListBean.CREATOR);
        filmTelevsionList = new ArrayList<>();
        // readList fills a new list and needs the CategoryMovieBean class loader to rebuild
        // elements written by writeList.
        in.readList(filmTelevsionList, CategoryMovieBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(categoryDetailViewList);
        dest.writeList(filmTelevsionList);
    }

    /**
     * Parcelable requires this CREATOR; it rebuilds instances through the protected parcel
     * constructor.
     */
    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel in) {
            return new CategoryBean(in);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}
