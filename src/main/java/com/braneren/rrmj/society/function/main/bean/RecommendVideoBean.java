/*
 * Represents one recommendation feed row and carries it as a Parcelable, including a nested
 * author, a child video list and a notice list. The parcel constructor and writeToParcel must
 * handle the fields in the same order, parent fields first. videoList is parcelled recursively
 * with this class's own CREATOR. Four fields have setters, so a caller can rewrite the server
 * type, the display row type, the notices and the album id after creation.
 */
package com.braneren.rrmj.society.function.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.IDentityParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;

import java.util.List;

/**
 * 推荐流的一项: a video, an album (with its videos), an ad or the notice row. objType is what the
 * server sends; adapterType is the row type the list shows it as.
 */
public class RecommendVideoBean extends IDentityParcel implements IVideoBean {
	private String objType;
	private String objId;
	private String videoId;
	private String title;
	private String brief;
	private String cover;
	private String imageUrl;
	private String duration;
	private String viewCount;
	private String videoCount;
	private AuthorParcel author;
	private String sdktype;
	private String targetType;
	private String targetUrl;
	private List<RecommendVideoBean> videoList;
	private List<TopImageParcel> notices;
	private String adapterType;
	private String myAlbumId;

	/**
	 * Leaves every field null until the setters or the parcel constructor fill them.
	 */
	public RecommendVideoBean() {}

	protected RecommendVideoBean(Parcel in) {
		super(in);
		objType = in.readString();
		objId = in.readString();
		videoId = in.readString();
		title = in.readString();
		brief = in.readString();
		cover = in.readString();
		imageUrl = in.readString();
		duration = in.readString();
		viewCount = in.readString();
		videoCount = in.readString();
		// author is read with its own class's loader and comes back null when null was written.
		author = in.readParcelable(AuthorParcel.class.getClassLoader());
		sdktype = in.readString();
		targetType = in.readString();
		targetUrl = in.readString();
		// Each child video is read with this class's CREATOR, so albums nest recursively. A list
		// written as null reads back as null.
		videoList = in.createTypedArrayList(RecommendVideoBean.CREATOR);
		notices = in.createTypedArrayList(TopImageParcel.CREATOR);
		adapterType = in.readString();
		myAlbumId = in.readString();
	}

	@Override
	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	@Override
	public String getVideoId() {
		return videoId;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getBrief() {
		return brief;
	}

	@Override
	public String getCover() {
		return cover;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String getDuration() {
		return duration;
	}

	@Override
	public String getViewCount() {
		return viewCount;
	}

	public String getVideoCount() {
		return videoCount;
	}

	public AuthorParcel getAuthor() {
		return author;
	}

	@Override
	public String getHeadImgUrl() {
		// Both author delegates read through getAuthor, so they need author to be set.
		return getAuthor().getHeadImgUrl();
	}

	@Override
	public String getNickName() {
		return getAuthor().getNickName();
	}

	public String getSdktype() {
		return sdktype;
	}

	public String getTargetType() {
		return targetType;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public List<RecommendVideoBean> getVideoList() {
		return videoList;
	}

	public List<TopImageParcel> getNotices() {
		return notices;
	}

	public void setNotices(List<TopImageParcel> notices) {
		this.notices = notices;
	}

	public String getAdapterType() {
		return adapterType;
	}

	public void setAdapterType(String adapterType) {
		this.adapterType = adapterType;
	}

	public String getMyAlbumId() {
		return myAlbumId;
	}

	public void setMyAlbumId(String myAlbumId) {
		this.myAlbumId = myAlbumId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the parcel constructor exactly, because Parcel stores
		// values by position and with no names.
		super.writeToParcel(dest, flags);
		dest.writeString(objType);
		dest.writeString(objId);
		dest.writeString(videoId);
		dest.writeString(title);
		dest.writeString(brief);
		dest.writeString(cover);
		dest.writeString(imageUrl);
		dest.writeString(duration);
		dest.writeString(viewCount);
		dest.writeString(videoCount);
		// flags are passed down so the author is written under the same write flags.
		dest.writeParcelable(author, flags);
		dest.writeString(sdktype);
		dest.writeString(targetType);
		dest.writeString(targetUrl);
		// writeTypedList writes each element through its own writeToParcel, pairing with
		// createTypedArrayList in the constructor.
		dest.writeTypedList(videoList);
		dest.writeTypedList(notices);
		dest.writeString(adapterType);
		dest.writeString(myAlbumId);
	}

	/**
	 * The constructor also uses CREATOR for videoList, so it must stay a public static field named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<RecommendVideoBean> CREATOR = new Parcelable.Creator<RecommendVideoBean>() {
		@Override
		public RecommendVideoBean createFromParcel(Parcel in) {
			return new RecommendVideoBean(in);
		}

		@Override
		public RecommendVideoBean[] newArray(int size) {
			return new RecommendVideoBean[size];
		}
	};
}
