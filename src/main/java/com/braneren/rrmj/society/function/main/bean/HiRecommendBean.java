/*
 * Carries one parsed recommendation feed between components as a Parcelable: the interesting-item
 * list, a feed-flow id, an optional pinned top item, and limits on lifetime and row count.
 * HiRecommendLoader fills it from the server response and overrides a limit only when the response
 * carries that key. The fields not set that way keep their defaults. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them, after the parent's own fields.
 */
package com.braneren.rrmj.society.function.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.IDentityParcel;

import java.util.List;

public class HiRecommendBean extends IDentityParcel {
	private List<RecommendVideoBean> interestingList;
	private String feedFlowId;
	private RecommendVideoBean top;
	/**
	 * Milliseconds: 2 * 60 * 60 * 1000 = 7,200,000, that is two hours, used unless the response
	 * supplies MIN_EXIST_TIME.
	 */
	private long minExistTime = 2 * 60 * 60 * 1000;
	/**
	 * Milliseconds: 8 * 60 * 60 * 1000 = 28,800,000, that is eight hours, used unless the response
	 * supplies MAX_EXIST_TIME.
	 */
	private long maxExistTime = 8 * 60 * 60 * 1000;
	/**
	 * Row limit used unless the response supplies MAX_ROWS.
	 */
	private int maxRows = 200;
	
	public HiRecommendBean() {}
	/**
	 * The parent reads its fields first, then the reads follow the write order of writeToParcel
	 * one for one; reordering either side shifts every later value.
	 */
	protected HiRecommendBean(Parcel in) {
		super(in);
		interestingList = in.createTypedArrayList(RecommendVideoBean.CREATOR);
		feedFlowId = in.readString();
		top = in.readParcelable(RecommendVideoBean.class.getClassLoader());
		minExistTime = in.readLong();
		maxExistTime = in.readLong();
		maxRows = in.readInt();
	}
	public List<RecommendVideoBean> getInterestingList() {
		return interestingList;
	}
	public void setInterestingList(List<RecommendVideoBean> interestingList) {
		this.interestingList = interestingList;
	}
	public String getFeedFlowId() {
		return feedFlowId;
	}
	public void setFeedFlowId(String feedFlowId) {
		this.feedFlowId = feedFlowId;
	}
	public RecommendVideoBean getTop() {
		return top;
	}
	public void setTop(RecommendVideoBean top) {
		this.top = top;
	}
	public long getMinExistTime() {
		return minExistTime;
	}
	public void setMinExistTime(long minExistTime) {
		this.minExistTime = minExistTime;
	}
	public long getMaxExistTime() {
		return maxExistTime;
	}
	public void setMaxExistTime(long maxExistTime) {
		this.maxExistTime = maxExistTime;
	}
	public int getMaxRows() {
		return maxRows;
	}
	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(interestingList);
		dest.writeString(feedFlowId);
		dest.writeParcelable(top, flags);
		dest.writeLong(minExistTime);
		dest.writeLong(maxExistTime);
		dest.writeInt(maxRows);
	}

	/**
	 * Rebuilds instances by delegating to the protected parcel constructor.
	 */
	public static final Parcelable.Creator<HiRecommendBean> CREATOR = new Parcelable.Creator<HiRecommendBean>() {
		@Override
		public HiRecommendBean createFromParcel(Parcel in) {
			return new HiRecommendBean(in);
		}

		@Override
		public HiRecommendBean[] newArray(int size) {
			return new HiRecommendBean[size];
		}
	};
}
