/*
 * Parcelable channel entry that adds a name to the fields IDentityParcel handles.
 */
package com.braneren.rrmj.society.function.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.IDentityParcel;

/**
 * 首页频道: one channel tab, its id and name.
 */
public class ChannelItemBean extends IDentityParcel {
	private String name;

	public ChannelItemBean() {}

	protected ChannelItemBean(Parcel in) {
		// The parent's fields are read first, matching writeToParcel, which writes the parent's
		// fields before the name. Swapping either order would misread the parcel.
		super(in);
		name = in.readString();
	}

	public String getName() {
		return name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(name);
	}

	public static final Parcelable.Creator<ChannelItemBean> CREATOR = new Parcelable.Creator<ChannelItemBean>() {
		@Override
		public ChannelItemBean createFromParcel(Parcel in) {
			return new ChannelItemBean(in);
		}

		@Override
		public ChannelItemBean[] newArray(int size) {
			return new ChannelItemBean[size];
		}
	};
}
