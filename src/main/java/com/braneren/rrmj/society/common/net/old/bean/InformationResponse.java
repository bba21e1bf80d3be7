/*
 * Carries the information payload of an API response across Parcels: the ResponseBaseParcel fields
 * go first, then one InformationParcel. The private Parcel constructor, reached only through
 * CREATOR, reads in the same order that writeToParcel writes, so the two must change together.
 */
package com.braneren.rrmj.society.common.net.old.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.InformationParcel;

/**
 * 资讯的响应实体类
 */
public class InformationResponse extends ResponseBaseParcel {
    public static final String KEY_INFOVIEW = "infoView";
    public static final Parcelable.Creator<InformationResponse> CREATOR = new Parcelable.Creator<InformationResponse>() {
        public final InformationResponse createFromParcel(Parcel in) {
            return new InformationResponse(in);
        }

        public final InformationResponse[] newArray(int size) {
            return new InformationResponse[size];
        }
    };
    private InformationParcel informationParcel;

    public InformationResponse() {
    }

    /**
     * @return nothing to output.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private InformationResponse(Parcel in) {
        super(in);
        // Reading with InformationParcel's own class loader lets the nested Parcelable be rebuilt,
        // and a null that writeToParcel wrote comes back as null.
        this.informationParcel = (InformationParcel) in.readParcelable(InformationParcel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(informationParcel, flags);
    }

    /**
     * Returns the object set through setInformationParcel or read from the Parcel, or null if
     * neither happened.
     */
    public InformationParcel getResluts() {
        return informationParcel;
    }

    public void setInformationParcel(InformationParcel informationParcel) {
        this.informationParcel = informationParcel;
    }

    @Override
    public String toString() {
        // Prints null instead of throwing when no payload is held.
        return "ImformationParcel [imformationParcel=" + (informationParcel == null ? null : informationParcel.toString()) + "]";
    }
}
