/*
 * Holds one attribute of a self-rendered native template: an id, a name, a value, a type code and
 * a requirement string. It round-trips through a Parcel with writeToParcel and the protected
 * constructor. Both must keep the same order: attr_id, name, value, type, requirement.
 * AdNativeBean parcels lists of these beans.
 */
package com.dranero.sspsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自渲染素材配置属性
 */
public class AdNativeAttrsBean  implements Parcelable {
    private int attr_id;
    private String name;
    private String value;
    private int type;
    private String requirement;
    /**
     * AdNativeBean's readList uses this CREATOR to rebuild each element of its attribute list.
     */
    public static final Creator<AdNativeAttrsBean> CREATOR = new Creator<AdNativeAttrsBean>() {

        @Override
        public AdNativeAttrsBean createFromParcel(Parcel source) {
            return new AdNativeAttrsBean(source);
        }

        @Override
        public AdNativeAttrsBean[] newArray(int size) {
            return new AdNativeAttrsBean[size];
        }
    };
    public AdNativeAttrsBean() {};
    /**
     * Reads in the order writeToParcel writes; any mismatch misaligns every field after it.
     */
    protected AdNativeAttrsBean(Parcel in) {
        this.attr_id = in.readInt();
        this.name = in.readString();
        this.value = in.readString();
        this.type = in.readInt();
        this.requirement = in.readString();
    }

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.attr_id);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.type);
        dest.writeString(this.requirement);
    }
}
