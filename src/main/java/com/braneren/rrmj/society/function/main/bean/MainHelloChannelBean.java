/*
 * Parcelable holder for two channel lists, the shown categories and the hidden ones, built by
 * MainHelloChannelLoader from the server or cached JSON. Parcel order is parent fields, then
 * categoryList, then hideList, in both directions.
 */
package com.braneren.rrmj.society.function.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.IDentityParcel;

import java.util.List;

public class MainHelloChannelBean extends IDentityParcel {
	private List<ChannelItemBean> categoryList;
	private List<ChannelItemBean> hideList;
	
	public MainHelloChannelBean() {}
	
	/**
	 * Reads the lists in the same order writeToParcel writes them; a list written as null comes
	 * back as null.
	 */
	public MainHelloChannelBean(Parcel in) {
		super(in);
		categoryList = in.createTypedArrayList(ChannelItemBean.CREATOR);
		hideList = in.createTypedArrayList(ChannelItemBean.CREATOR);
	}

	public List<ChannelItemBean> getCategoryList() {
		return categoryList;
	}
	
	public void setCategoryList(List<ChannelItemBean> categoryList) {
		this.categoryList = categoryList;
	}
	
	public List<ChannelItemBean> getHideList() {
		return hideList;
	}
	
	public void setHideList(List<ChannelItemBean> hideList) {
		this.hideList = hideList;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(categoryList);
		dest.writeTypedList(hideList);
	}
	
	public static final Parcelable.Creator<MainHelloChannelBean> CREATOR = new Parcelable.Creator<MainHelloChannelBean>() {

		@Override
		public MainHelloChannelBean createFromParcel(Parcel in) {
			return new MainHelloChannelBean(in);
		}

		@Override
		public MainHelloChannelBean[] newArray(int size) {
			return new MainHelloChannelBean[size];
		}
	};
}
