/*
 * Category entry that LitePal stores, that Gson fills from JSON with the id key mapped to
 * categoryID, and that Android passes between components as a Parcel. Only the category id and
 * name cross a Parcel, so orderPosition comes back as 0 on the receiving side. Equality and
 * hashing use id and name alone. getId exposes the row id that LitePal tracks, a value separate
 * from categoryID.
 */
package com.braneren.rrmj.society.common.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class CategoryParcel extends DataSupport implements Parcelable {

    /**
     * Reserved negative category ids, defined in code rather than read from JSON.
     */
    public static final int CATEGORY_ALL_ID = -3;
    public static final int CATEGORY_AMERICAN_ID = -2;
    public static final int CATEGORY_RECOMMEND_ID = -1;

    public static final Parcelable.Creator<CategoryParcel> CREATOR = new Parcelable.Creator<CategoryParcel>() {

        @Override
        public CategoryParcel createFromParcel(Parcel source) {
            return new CategoryParcel(source);
        }

        @Override
        public CategoryParcel[] newArray(int size) {
            return new CategoryParcel[size];
        }
    };

    @SerializedName("id")
    private int categoryID;
    private String name;
    private int orderPosition;

    public CategoryParcel(int categoryID, String name, int orderPosition) {
        this.categoryID = categoryID;
        this.name = name;
        this.orderPosition = orderPosition;
    }

    /**
     * Leaves orderPosition at 0.
     */
    public CategoryParcel(int categoryID, String name) {
        this.categoryID = categoryID;
        this.name = name;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the id and the name are parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryID);
        dest.writeString(this.name);
    }

    public CategoryParcel() {
    }

    /**
     * Reads only what writeToParcel writes, in the same order, so orderPosition keeps its default
     * of 0.
     */
    protected CategoryParcel(Parcel in) {
        this.categoryID = in.readInt();
        this.name = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryParcel that = (CategoryParcel) o;

        if (categoryID != that.categoryID) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Hashes id and name to match equals. For example, id -1 with a null name gives 31*-1 =
        // -31.
        int result = categoryID;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CategoryDetailViewListBean{ID=" + getBaseObjId() + "categoryID=" + categoryID + ", name='" + name
                + "', orderPosition=" + orderPosition + "}";
    }

    /**
     * Returns the database row id that LitePal tracks for this object.
     */
    public long getId() {
        return getBaseObjId();
    }

}
