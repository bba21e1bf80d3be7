/*
 * Describes a native template by its id and a list of AdNativeAttrsBean attributes, and is
 * parcelled inside AdInfoBean.
 */
package com.dranero.sspsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染素材配置
 */
public class AdNativeBean implements  Parcelable {

    private String native_template_id;
    private List<AdNativeAttrsBean> tempAttrs;
    public static final Creator<AdNativeBean> CREATOR = new Creator<AdNativeBean>() {

        @Override
        public AdNativeBean createFromParcel(Parcel source) {
            return new AdNativeBean(source);
        }

        @Override
        public AdNativeBean[] newArray(int size) {
            return new AdNativeBean[size];
        }
    };
    public AdNativeBean() {};
    /**
     * tempAttrs is assigned a new list before readList fills it, so a rebuilt bean's list is never
     * null.
     */
    protected AdNativeBean(Parcel in) {
        this.native_template_id = in.readString();
        this.tempAttrs = new ArrayList<>();
        // readList needs AdNativeAttrsBean's class loader to find that class's CREATOR for each
        // element.
        in.readList(this.tempAttrs,AdNativeAttrsBean.class.getClassLoader());
    }

    public String getNative_template_id() {
        return native_template_id;
    }

    public void setNative_template_id(String native_template_id) {
        this.native_template_id = native_template_id;
    }

    public List<AdNativeAttrsBean> getTempAttrs() {
        return tempAttrs;
    }

    public void setTempAttrs(List<AdNativeAttrsBean> tempAttrs) {
        this.tempAttrs = tempAttrs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.native_template_id);
        // writeList stores each element with a type tag, and readList on the reading side depends
        // on that tag.
        dest.writeList(this.tempAttrs);
    }
}
