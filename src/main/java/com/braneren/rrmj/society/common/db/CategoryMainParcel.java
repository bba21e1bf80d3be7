/*
 * Top-level category with its list of leaf categories. LitePal stores it, Gson fills it from JSON
 * with the server's id key mapped to categoryID, and Android passes it between components as a
 * Parcel. equals and hashCode use only categoryID plus name, so two instances that differ only in
 * order position or leaf list count as equal.
 */
package com.braneren.rrmj.society.common.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategoryMainParcel extends DataSupport implements Parcelable {

    public static final Parcelable.Creator<CategoryMainParcel> CREATOR = new Parcelable.Creator<CategoryMainParcel>() {

        @Override
        public CategoryMainParcel createFromParcel(Parcel source) {
            return new CategoryMainParcel(source);
        }

        @Override
        public CategoryMainParcel[] newArray(int size) {
            return new CategoryMainParcel[size];
        }
    };

    @SerializedName("id")
    private int categoryID;
    private String name;
    private List<CategoryMainItemParcel> leafCategory;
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

    public List<CategoryMainItemParcel> getLeafCategory() {
        return leafCategory;
    }

    public void setLeafCategory(List<CategoryMainItemParcel> leafCategory) {
        this.leafCategory = leafCategory;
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

        CategoryMainParcel that = (CategoryMainParcel) o;

        if (categoryID != that.categoryID) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal objects hash alike. For example, id 5 with
        // a null name gives 31*5+0 = 155.
        int result = categoryID;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public CategoryMainParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryID);
        dest.writeString(this.name);
        // Leaf entries are written with writeList, which serializes each one through Parcel's
        // generic value writing. The reading constructor must read them at the same position.
        dest.writeList(this.leafCategory);
        dest.writeInt(this.orderPosition);
    }

    protected CategoryMainParcel(Parcel in) {
        this.categoryID = in.readInt();
        this.name = in.readString();
        // A new list is created because readList fills an existing list rather than returning one.
        // The element class loader lets Parcel rebuild the CategoryMainItemParcel entries.
        this.leafCategory = new ArrayList<>();
        in.readList(this.leafCategory, CategoryMainItemParcel.class.getClassLoader());
        this.orderPosition = in.readInt();
    }

    @Override
    public String toString() {
        return "CategoryMainParcel{categoryID=" + categoryID + ", name='" + name + "', leafCategory=" + leafCategory
                + "}";
    }

}
