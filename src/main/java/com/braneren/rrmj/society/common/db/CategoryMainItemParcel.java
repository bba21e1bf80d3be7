/*
 * A category row that is both a LitePal table row and a Parcelable. It can be stored through
 * DataSupport and also passed between components. Only the four declared fields are parcelled, in
 * the order categoryID, name, area, superId, which the Parcel constructor reads back in the same
 * order.
 */
package com.braneren.rrmj.society.common.db;

import android.os.Parcel;
import android.os.Parcelable;
import org.litepal.crud.DataSupport;

/**
 * 主分类下的子分类条目，superId 为所属主分类的 categoryID
 */
public class CategoryMainItemParcel extends DataSupport implements Parcelable {
    private int categoryID;
    private String name;
    private String area;
    private int superId;


    public CategoryMainItemParcel() {
    }

    /**
     * Sets only area and name. categoryID and superId stay 0 until superId is set through its
     * setter.
     */
    public CategoryMainItemParcel(String area, String name) {
        this.area = area;
        this.name = name;
    }

    /**
     * Mirrors writeToParcel field by field. Changing one order without the other swaps values, for
     * example name and area.
     */
    protected CategoryMainItemParcel(Parcel in) {
        categoryID = in.readInt();
        name = in.readString();
        area = in.readString();
        superId = in.readInt();
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public int getSuperId() {
        return superId;
    }

    public void setSuperId(int superId) {
        this.superId = superId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryID);
        dest.writeString(name);
        dest.writeString(area);
        dest.writeInt(superId);
    }

    public static final Creator<CategoryMainItemParcel> CREATOR = new Creator<CategoryMainItemParcel>() {
        @Override
        public CategoryMainItemParcel createFromParcel(Parcel in) {
            return new CategoryMainItemParcel(in);
        }

        @Override
        public CategoryMainItemParcel[] newArray(int size) {
            return new CategoryMainItemParcel[size];
        }
    };
}
