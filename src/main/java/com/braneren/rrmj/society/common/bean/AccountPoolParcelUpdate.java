package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account of the play-url pool returned with a play-url answer.
 */
public class AccountPoolParcelUpdate implements Parcelable {
    private String account;
    private String password;

    public AccountPoolParcelUpdate() {
    }

    protected AccountPoolParcelUpdate(Parcel in) {
        account = in.readString();
        password = in.readString();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(password);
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
