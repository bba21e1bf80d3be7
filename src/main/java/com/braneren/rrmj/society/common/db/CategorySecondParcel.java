/*
 * Second-level category with a fixed flag. LitePal stores it, Gson fills it with the JSON id key
 * mapped to categoryID, and Android passes it between components as a Parcel. Unlike
 * CategoryParcel, it parcels all four fields, including orderPosition. equals and hashCode
 * consider only categoryID and name, so the fixed flag and order position do not affect set or map
 * membership.
 */
package com.braneren.rrmj.society.common.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class CategorySecondParcel extends DataSupport implements Parcelable {

    public static final Parcelable.Creator<CategorySecondParcel> CREATOR = new Parcelable.Creator<CategorySecondParcel>() {

        @Override
        public CategorySecondParcel createFromParcel(Parcel source) {
            return new CategorySecondParcel(source);
        }

        @Override
        public CategorySecondParcel[] newArray(int size) {
            return new CategorySecondParcel[size];
        }
    };

    @SerializedName("id")
    private int categoryID;
    private String name;
    private boolean fixed;
    private int orderPosition;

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

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategorySecondParcel that = (CategorySecondParcel) o;

        if (categoryID != that.categoryID) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Matches equals. For example, id 7 with a null name gives 31*7 = 217.
        int result = categoryID;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public CategorySecondParcel() {
    }

    /**
     * Leaves orderPosition at 0. Use the four-argument constructor to set it.
     */
    public CategorySecondParcel(int categoryID, String name, boolean fixed) {
        this.categoryID = categoryID;
        this.name = name;
        this.fixed = fixed;
    }

    @Override
    public String toString() {
        // Includes fixed and orderPosition, which equals ignores.
        return "CategorySecondBean{categoryID=" + categoryID + ", name='" + name + "', fixed=" + fixed
                + ", orderPosition=" + orderPosition + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryID);
        dest.writeString(this.name);
        // The flag is sent as byte 1 for true and 0 for false. The reading constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.fixed ? 1 : 0));
        dest.writeInt(this.orderPosition);
    }

    /**
     * Reads the four fields in exactly the order writeToParcel writes them. Changing one side
     * alone misaligns the rest.
     */
    protected CategorySecondParcel(Parcel in) {
        this.categoryID = in.readInt();
        this.name = in.readString();
        this.fixed = in.readByte() != 0;
        this.orderPosition = in.readInt();
    }

    public CategorySecondParcel(int categoryID, String name, boolean fixed, int orderPosition) {
        this.categoryID = categoryID;
        this.name = name;
        this.fixed = fixed;
        this.orderPosition = orderPosition;
    }

}
