/*
 * Holds one category entry as four strings and carries it between components as a Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, so a new
 * field must be added at the same place in both.
 */
package com.braneren.rrmj.society.function.category.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类推荐的影视分类 (美剧, 日剧, 泰剧, 电影): key, name, a line of text and a picture.
 */
public class CategoryMovieBean implements Parcelable {
    private String key;
    private String name;
    private String content;
    private String imgUrl;

    /**
     * Leaves every field null, since the class has no setters.
     */
    public CategoryMovieBean() {
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    protected CategoryMovieBean(Parcel in) {
        key = in.readString();
        name = in.readString();
        content = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(imgUrl);
    }

    public static final Creator<CategoryMovieBean> CREATOR = new Creator<CategoryMovieBean>() {
        @Override
        public CategoryMovieBean createFromParcel(Parcel in) {
            return new CategoryMovieBean(in);
        }

        @Override
        public CategoryMovieBean[] newArray(int size) {
            return new CategoryMovieBean[size];
        }
    };
}
