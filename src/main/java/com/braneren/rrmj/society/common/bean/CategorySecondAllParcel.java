/*
 * Groups a top category's name with its list of CategorySecondParcel leaves, after the inherited
 * id, and parcels the whole tree. The list is written as a typed list and rebuilt through
 * CategorySecondParcel.CREATOR, so each leaf's own parcel layout is nested inside this one.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;

/**
 * A top category with its leaf categories, as the "all categories" list shows it.
 */
public class CategorySecondAllParcel extends IDentityParcel {
    private String name;
    private List<CategorySecondParcel> leafCategory;

    public CategorySecondAllParcel() {
    }

    protected CategorySecondAllParcel(Parcel in) {
        super(in);
        name = in.readString();
        // createTypedArrayList rebuilds each element with the given CREATOR. A list written as
        // null comes back as null, not empty.
        leafCategory = in.createTypedArrayList(CategorySecondParcel.CREATOR);
    }

    public String getName() {
        return name;
    }

    public List<CategorySecondParcel> getLeafCategory() {
        return leafCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        // writeTypedList writes a count, then each element's own writeToParcel output.
        dest.writeTypedList(leafCategory);
    }

    public static final Creator<CategorySecondAllParcel> CREATOR = new Creator<CategorySecondAllParcel>() {
        @Override
        public CategorySecondAllParcel createFromParcel(Parcel in) {
            return new CategorySecondAllParcel(in);
        }

        @Override
        public CategorySecondAllParcel[] newArray(int size) {
            return new CategorySecondAllParcel[size];
        }
    };
}
