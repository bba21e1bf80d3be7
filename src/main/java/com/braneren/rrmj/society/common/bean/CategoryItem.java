/*
 * A name paired with either a string code or a numeric id, depending on which constructor built
 * it; all three fields are parcelled either way.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A filter item of the category screens: a name with either a sort code or a category id.
 */
public class CategoryItem implements Parcelable {
    private long id;
    private String name;
    private String code;


    /**
     * Leaves id at 0, so getId on a code-built item returns 0.
     */
    public CategoryItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Leaves code null; parcelling still works, because a null string is written and read back as
     * null.
     */
    public CategoryItem(String name, long id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Reads id, name, code in the order writeToParcel writes them, so both kinds round-trip. For
     * example, an id-built item comes back with its id and a null code.
     */
    protected CategoryItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        code = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(code);
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
