/*
 * Parcelable holder of a single name, written and read as one string so it can travel between
 * components.
 */
package com.braneren.rrmj.society.function.category.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类推荐的二级分类
 */
public class CategorySecondBean implements Parcelable {
    private String name;

    /**
     * Leaves name null, and no setter exists to change it.
     */
    public CategorySecondBean() {
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the one string that writeToParcel writes; keeping the two paired is what lets a round
     * trip restore the name.
     */
    protected CategorySecondBean(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<CategorySecondBean> CREATOR = new Creator<CategorySecondBean>() {
        @Override
        public CategorySecondBean createFromParcel(Parcel in) {
            return new CategorySecondBean(in);
        }

        @Override
        public CategorySecondBean[] newArray(int size) {
            return new CategorySecondBean[size];
        }
    };
}
