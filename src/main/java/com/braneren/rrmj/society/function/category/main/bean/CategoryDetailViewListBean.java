/*
 * A Parcelable bean describing one category section: its order value, display name, icon URL, id,
 * leaf sub-categories and video list. The grid render reads the icon, name and id, and the
 * recommend render reads the name, leaves and videos. The parcel layout is four strings followed
 * by two typed lists, and the parcel constructor reads them in exactly that order.
 */
package com.braneren.rrmj.society.function.category.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类推荐二级列表标题
 */
public class CategoryDetailViewListBean implements Parcelable{
    private String sequence;
    private String categoryName;
    private String logUrl;
    private String id;
    /**
     * Both lists start out empty; the recommend render collapses a section when videoList is null
     * or empty.
     */
    private List<CategorySecondBean> leafCategoryList = new ArrayList<>();
    private List<CategoryIndexListParcel> videoList = new ArrayList<>();

    public CategoryDetailViewListBean() {
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CategorySecondBean> getLeafCategoryList() {
        return leafCategoryList;
    }

    public void setLeafCategoryList(List<CategorySecondBean> leafCategoryList) {
        this.leafCategoryList = leafCategoryList;
    }

    public List<CategoryIndexListParcel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CategoryIndexListParcel> videoList) {
        this.videoList = videoList;
    }

    /**
     * The reads must follow the write order exactly. Swapping two string reads, for example name
     * and icon URL, would put values into the wrong fields without any error.
     */
    protected CategoryDetailViewListBean(Parcel in) {
        sequence = in.readString();
        categoryName = in.readString();
        logUrl = in.readString();
        id = in.readString();
        // When a null list was written, createTypedArrayList returns null, so a null list stays
        // null after parcelling and does not become empty.
        leafCategoryList = in.createTypedArrayList(CategorySecondBean.CREATOR);
        videoList = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sequence);
        dest.writeString(categoryName);
        dest.writeString(logUrl);
        dest.writeString(id);
        // The typed lists are written after the four strings, matching the order of the reads.
        dest.writeTypedList(leafCategoryList);
        dest.writeTypedList(videoList);
    }

    /**
     * Parcelable requires this CREATOR; it rebuilds beans through the protected parcel
     * constructor.
     */
    public static final Creator<CategoryDetailViewListBean> CREATOR = new Creator<CategoryDetailViewListBean>() {
        @Override
        public CategoryDetailViewListBean createFromParcel(Parcel in) {
            return new CategoryDetailViewListBean(in);
        }

        @Override
        public CategoryDetailViewListBean[] newArray(int size) {
            return new CategoryDetailViewListBean[size];
        }
    };
}
