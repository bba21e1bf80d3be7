/*
 * Holds an actor's names, portrait link, role and description on top of the inherited id, and
 * flattens them to a Parcel. The Parcel constructor and writeToParcel both start with the
 * superclass's id, then go through the same six strings in the same order, which must stay
 * matched. Only headerRole has a setter, so it alone can change after the object is built.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An actor of a series or film.
 */
public class ActorParcel extends IDentityParcel {
    private String name;
    private String enName;
    private String headUrl;
    private String roleName;
    /**
     * The one mutable string; whatever setHeaderRole last stored is what the next parcel carries.
     */
    private String headerRole;
    private String desc;

    public ActorParcel() {
    }

    protected ActorParcel(Parcel in) {
        super(in);
        name = in.readString();
        enName = in.readString();
        headUrl = in.readString();
        roleName = in.readString();
        headerRole = in.readString();
        desc = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getHeaderRole() {
        return headerRole;
    }

    public void setHeaderRole(String headerRole) {
        this.headerRole = headerRole;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inherited id ahead of the strings, mirroring super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeString(headUrl);
        dest.writeString(roleName);
        dest.writeString(headerRole);
        dest.writeString(desc);
    }

    public static final Creator<ActorParcel> CREATOR = new Creator<ActorParcel>() {
        @Override
        public ActorParcel createFromParcel(Parcel in) {
            return new ActorParcel(in);
        }

        @Override
        public ActorParcel[] newArray(int size) {
            return new ActorParcel[size];
        }
    };
}
