/*
 * Carries two lists, zimuzu and seasons, between Android components as a Parcelable. writeToParcel
 * writes zimuzu and then seasons as typed lists. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the write side and the read side must change together.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubscribeRecomParcel implements Parcelable {

    /**
     * Both lists start empty, so a default-constructed instance has non-null lists until a setter
     * replaces them.
     */
    private List<RecomZimuzuParcel> zimuzu = new ArrayList<>();
    private List<SeasonSubsrcibeParcel> seasons = new ArrayList<>();

    public List<RecomZimuzuParcel> getZimuzu() {
        return zimuzu;
    }

    public void setZimuzu(List<RecomZimuzuParcel> zimuzu) {
        this.zimuzu = zimuzu;
    }

    public List<SeasonSubsrcibeParcel> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<SeasonSubsrcibeParcel> seasons) {
        this.seasons = seasons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.zimuzu);
        dest.writeTypedList(this.seasons);
    }

    public SubscribeRecomParcel() {
    }

    /**
     * Reads the two lists in the order writeToParcel wrote them; swapping the reads would decode
     * each list with the other's CREATOR.
     */
    protected SubscribeRecomParcel(Parcel in) {
        this.zimuzu = in.createTypedArrayList(RecomZimuzuParcel.CREATOR);
        this.seasons = in.createTypedArrayList(SeasonSubsrcibeParcel.CREATOR);
    }

    public static final Parcelable.Creator<SubscribeRecomParcel> CREATOR = new Parcelable.Creator<SubscribeRecomParcel>() {
        @Override
        public SubscribeRecomParcel createFromParcel(Parcel source) {
            return new SubscribeRecomParcel(source);
        }

        @Override
        public SubscribeRecomParcel[] newArray(int size) {
            return new SubscribeRecomParcel[size];
        }
    };

    @Override
    public String toString() {
        return "SubscribeRecomParcel{" +
                ", zimuzu=" + zimuzu +
                ", seasons=" + seasons +
                '}';
    }
}
