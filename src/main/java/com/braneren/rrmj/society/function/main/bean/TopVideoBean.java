/*
 * Parcelable video item pinned at the top of a feed, exposing its data through IVideoBean so list
 * code can treat it like other video items. The author parcel supplies the nickname and head
 * image, so those two getters need an author to be set. Parcel order covers the parent fields and
 * then every field except type, and the constructor and writeToParcel must keep that order
 * identical.
 */
package com.braneren.rrmj.society.function.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.IDentityParcel;

public class TopVideoBean extends IDentityParcel implements IVideoBean {
	/**
	 * Never parceled; an unparceled instance falls back to this same initial value, so getObjType
	 * stays "TOP" unless the code changes it.
	 */
	private String type = "TOP";
	private String danmuCount;
	private String brief;
	private AuthorParcel author;
	private String viewCount;
	private String cover;
	private String requestId;
	private String title;
	private String approvedTime;
	private String duration;
	private String favCount;
	private String commentCount;
	private String videoFileView;
	private String videoId;
	
	public TopVideoBean() {}
	/**
	 * Read sequence matches writeToParcel exactly: parent, danmuCount, brief, author, then the
	 * remaining strings ending with videoId.
	 */
	protected TopVideoBean(Parcel in) {
		super(in);
		danmuCount = in.readString();
		brief = in.readString();
		author = in.readParcelable(AuthorParcel.class.getClassLoader());
		viewCount = in.readString();
		cover = in.readString();
		requestId = in.readString();
		title = in.readString();
		approvedTime = in.readString();
		duration = in.readString();
		favCount = in.readString();
		commentCount = in.readString();
		videoFileView = in.readString();
		videoId = in.readString();
	}
	@Override
	public String getObjType() {
		return type;
	}
	public String getDanmuCount() {
		return danmuCount;
	}
	public void setDanmuCount(String danmuCount) {
		this.danmuCount = danmuCount;
	}
	@Override
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public AuthorParcel getAuthor() {
		return author;
	}
	public void setAuthor(AuthorParcel author) {
		this.author = author;
	}
	@Override
	public String getViewCount() {
		return viewCount;
	}
	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
	@Override
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	@Override
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getApprovedTime() {
		return approvedTime;
	}
	public void setApprovedTime(String approvedTime) {
		this.approvedTime = approvedTime;
	}
	@Override
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getFavCount() {
		return favCount;
	}
	public void setFavCount(String favCount) {
		this.favCount = favCount;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getVideoFileView() {
		return videoFileView;
	}
	public void setVideoFileView(String videoFileView) {
		this.videoFileView = videoFileView;
	}

	@Override
	public String getHeadImgUrl() {
		return getAuthor().getHeadImgUrl();
	}
	
	@Override
	public String getNickName() {
		return getAuthor().getNickName();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	@Override
	public String getVideoId() {
		return videoId;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(danmuCount);
		dest.writeString(brief);
		dest.writeParcelable(author, flags);
		dest.writeString(viewCount);
		dest.writeString(cover);
		dest.writeString(requestId);
		dest.writeString(title);
		dest.writeString(approvedTime);
		dest.writeString(duration);
		dest.writeString(favCount);
		dest.writeString(commentCount);
		dest.writeString(videoFileView);
		dest.writeString(videoId);
	}

	public static final Parcelable.Creator<TopVideoBean> CREATOR = new Parcelable.Creator<TopVideoBean>() {
		@Override
		public TopVideoBean createFromParcel(Parcel in) {
			return new TopVideoBean(in);
		}
		
		@Override
		public TopVideoBean[] newArray(int size) {
			return new TopVideoBean[size];
		}
	};
}
