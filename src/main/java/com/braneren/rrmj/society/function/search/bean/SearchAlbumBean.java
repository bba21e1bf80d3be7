/*
 * Carries one page of album search results and a flag that marks the last page, and can be written
 * to a Parcel. writeToParcel writes the base class fields, then the list, then the flag as one
 * byte. The Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.braneren.rrmj.society.function.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.IDentityParcel;
import com.braneren.rrmj.society.common.bean.SubjectParcel;

import java.util.List;

/**
 * 功能描述 : 搜索专辑bean
 */

public class SearchAlbumBean extends IDentityParcel {

    List<SubjectParcel> subjectParcelList;
    boolean isEnd;

    public SearchAlbumBean(boolean isEnd, List<SubjectParcel> subjectParcelList) {
        this.isEnd = isEnd;
        this.subjectParcelList = subjectParcelList;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public List<SubjectParcel> getSubjectParcelList() {
        return subjectParcelList;
    }

    public void setSubjectParcelList(List<SubjectParcel> subjectParcelList) {
        this.subjectParcelList = subjectParcelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.subjectParcelList);
        // true is written as 1 and false as 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isEnd ? (byte) 1 : (byte) 0);
    }

    protected SearchAlbumBean(Parcel in) {
        super(in);
        this.subjectParcelList = in.createTypedArrayList(SubjectParcel.CREATOR);
        this.isEnd = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SearchAlbumBean> CREATOR = new Parcelable.Creator<SearchAlbumBean>() {
        @Override
        public SearchAlbumBean createFromParcel(Parcel source) {
            return new SearchAlbumBean(source);
        }

        @Override
        public SearchAlbumBean[] newArray(int size) {
            return new SearchAlbumBean[size];
        }
    };
}
