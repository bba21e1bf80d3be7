/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance parcels to zero bytes and comes back as a fresh empty object.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account of the play-url pool returned with a play-url answer.
 */
public class AccountPoolParcelUpdate implements Parcelable {

    public AccountPoolParcelUpdate() {
    }

    protected AccountPoolParcelUpdate(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later must be written here and read in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AccountPoolParcelUpdate> CREATOR = new Creator<AccountPoolParcelUpdate>() {
        @Override
        public AccountPoolParcelUpdate createFromParcel(Parcel in) {
            return new AccountPoolParcelUpdate(in);
        }

        @Override
        public AccountPoolParcelUpdate[] newArray(int size) {
            return new AccountPoolParcelUpdate[size];
        }
    };
}
