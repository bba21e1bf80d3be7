/*
 * Holds one posted entry or interaction (author, group, Chinese and English text, images,
 * counters, like state) plus an optional quoted entry in the quote* fields, and moves it between
 * Android components as a Parcelable. writeToParcel writes the TimeInfoParcel state first and then
 * this class's fields in a fixed order. The private Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order, so the two must always change together. getActionTypeInt
 * turns the actionType string into one of the int constants, and getPublicTimeWithFriend turns the
 * millisecond publishTime into display text through CalendarUtils.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.utils.old.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StarActiveParcel extends TimeInfoParcel implements Parcelable {
	/**
	 * String codes compared against actionType by getActionTypeInt; each maps to the int constant
	 * of the same suffix below, except ACTIVE, which maps to either the STAR (1) or the USER (2)
	 * value depending on groupId.
	 */
	public static final String ACTIVE_TYPE_ACTIVE_STR = "ACTIVE";// 发表话题
	public static final String ACTIVE_TYPE_COMMENT_ACTIVE_STR = "COMMENT_ACTIVE";// 评论话题
	public static final String ACTIVE_TYPE_COMMENT_COMMENT_STR = "COMMENT_COMMENT";// 评论评论
	public static final String ACTIVE_TYPE_LIKE_ACTIVE_STR = "LIKE_ACTIVE";// 点赞话题
	public static final String ACTIVE_TYPE_LIKE_COMMENT_STR = "LIKE_COMMENT";// 点赞评论
	/**
	 * Values returned by getActionTypeInt; 3 also serves as its fallback, so an unknown or empty
	 * actionType is reported the same way as a topic comment.
	 */
	public static final int ACTIVE_TYPE_ACTIVE_STAR_INT = 1;
	public static final int ACTIVE_TYPE_ACTIVE_USER_INT = 2;// 发表话题
	public static final int ACTIVE_TYPE_COMMENT_ACTIVE_INT = 3;// 评论话题
	public static final int ACTIVE_TYPE_COMMENT_COMMENT_INT = 4;// 评论评论
	public static final int ACTIVE_TYPE_LIKE_ACTIVE_INT = 5;// 点赞话题
	public static final int ACTIVE_TYPE_LIKE_COMMENT_INT = 6;// 点赞评论
	private long authorId;// 作者Id
	private String actionType;// 动态类型
	private String authorName;// 作者昵称
	/**
	 * Parcelled as an int where 1 means true, while most other flags go as a single byte; the
	 * reader must use the same width or every later value shifts.
	 */
	private boolean isConfirmed;
	/**
	 * The empty-string default only holds for objects built with the no-arg constructor;
	 * unparceling overwrites it with whatever was written, null included.
	 */
	private String userHeadImgUrl = "";// 作者头像

	private long groupId;// 所属小组Id
	private String groupName;// 所属小组名
	private String roleName = "";// 所属小组身份标识
	private String groupHeadImgUrl = "";// 所属小组头像

	private String enText;// 英文内容
	private String cnText;// 中文内容
	private boolean hasImg;// 是否有图

	/**
	 * Treated as epoch milliseconds in decimal text, because getPublicTimeWithFriend feeds it to
	 * Long.valueOf and new Date(long).
	 */
	private String publishTime;// 发布时间
	private String publishTimeStr;// 发布时间
	private String location;// 位置
	private boolean isDel;
	/**
	 * Null on a locally built object until set; after unparceling it is never null, because the
	 * Parcel constructor creates the list before filling it.
	 */
	private List<ImgParcel> imgList;
	private int likeCount = 0;// 赞数量
	private int commentCount = 0;// 评论数
	private String platform;

	private boolean isCheck;


	/**
	 * Id of the quoted entry; the quote* fields that follow mirror the top-level author, group,
	 * text, counter and image fields for that entry.
	 */
	private long quoteActiveId;

	private long quoteAuthorId;
	private String quoteAuthorName;
	private String quoteEnText;
	private String quoteCnText;
	private String quotePublishTime;
	private String quotePublishTimeStr;
	private int quoteLikeCount = 0;
	private int quoteCommentCount = 0;
	private boolean quoteIsConfirmed;
	private List<ImgParcel> quoteImgList;
	private long quoteGroupId;
	private String quoteGroupName;
	private boolean quoteHasImg;
	private String quotePlatform;
	private String quoteLocation;
	private String quoteUserHeadImgUrl;
	private String quoteGroupHeadImgUrl;
	private String quoteRoleName;
	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes superclass state first, then the fields in an order that differs from their
	 * declaration order, using writeInt for the two confirmed flags and writeByte for the other
	 * booleans. The Parcel constructor reads the same sequence with the same widths, so inserting,
	 * removing or reordering a write here without the matching read corrupts every value after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(authorId);
		dest.writeString(authorName);
		dest.writeInt(isConfirmed ? 1 : 0);
		dest.writeString(userHeadImgUrl);
		dest.writeLong(groupId);
		dest.writeString(groupName);
		dest.writeString(groupHeadImgUrl);
		dest.writeString(cnText);
		dest.writeString(enText);
		dest.writeByte((byte) (hasImg ? 1 : 0));
		dest.writeString(publishTime);
		dest.writeString(publishTimeStr);
		dest.writeString(platform);
		dest.writeByte((byte) (isCheck ? 1 : 0));
		dest.writeLong(quoteActiveId);
		dest.writeLong(quoteAuthorId);
		dest.writeString(quoteAuthorName);
		dest.writeLong(quoteGroupId);
		dest.writeString(quoteGroupName);
		dest.writeString(quoteEnText);
		dest.writeString(quoteCnText);
		dest.writeByte((byte) (quoteHasImg ? 1 : 0));
		dest.writeString(quotePublishTime);
		dest.writeString(quotePublishTimeStr);
		dest.writeString(quotePlatform);
		dest.writeString(quoteLocation);
		dest.writeString(quoteUserHeadImgUrl);
		dest.writeString(quoteGroupHeadImgUrl);
		dest.writeString(quoteRoleName);
		dest.writeInt(quoteLikeCount);
		dest.writeInt(quoteCommentCount);
		dest.writeInt(quoteIsConfirmed ? 1 : 0);
		dest.writeTypedList(quoteImgList);
		dest.writeString(location);
		dest.writeByte((byte) (isDel ? 1 : 0));
		dest.writeString(roleName);
		dest.writeTypedList(imgList);
		dest.writeInt(likeCount);
		dest.writeInt(commentCount);
		dest.writeString(actionType);
		// bLike is written last even though it is declared after the constructor; any new field
		// has to be appended both here and at the end of the Parcel constructor.
		dest.writeByte((byte) (bLike ? 1 : 0));
	}
	/**
	 * Leaves each field at its initializer, so both image lists stay null and the like state false
	 * until set.
	 */
	public StarActiveParcel(){};
	private boolean bLike;

	/**
	 * Android looks up this static field by name to rebuild instances; createFromParcel delegates
	 * to the private constructor and newArray only allocates an empty array.
	 */
	public static final Parcelable.Creator<StarActiveParcel> CREATOR = new Parcelable.Creator<StarActiveParcel>() {
		@Override
		public StarActiveParcel createFromParcel(Parcel in) {
			return new StarActiveParcel(in);
		}

		@Override
		public StarActiveParcel[] newArray(int size) {
			return new StarActiveParcel[size];
		}
	};

	/**
	 * super(in) has to run first because the superclass wrote its data ahead of this class's
	 * fields.
	 */
	private StarActiveParcel(Parcel in) {
		super(in);
		authorId = in.readLong();
		authorName = in.readString();
		// Reads an int here to match writeInt on the writer side; only the value 1 counts as true.
		isConfirmed = in.readInt() == 1;
		userHeadImgUrl = in.readString();
		groupId = in.readLong();
		groupName = in.readString();
		groupHeadImgUrl = in.readString();
		cnText = in.readString();
		enText = in.readString();
		// Byte flags count any non-zero value as true.
		hasImg = (in.readByte() != 0);
		publishTime = in.readString();
		publishTimeStr = in.readString();
		platform = in.readString();
		isCheck = (in.readByte() != 0);

		// 引用动态
		quoteActiveId = in.readLong();
		quoteAuthorId = in.readLong();
		quoteAuthorName = in.readString();
		quoteGroupId = in.readLong();
		quoteGroupName = in.readString();
		quoteEnText = in.readString();
		quoteCnText = in.readString();
		quoteHasImg = (in.readByte() != 0);
		quotePublishTime = in.readString();
		quotePublishTimeStr = in.readString();
		quotePlatform = in.readString();
		quoteLocation =in.readString();
		quoteUserHeadImgUrl = in.readString();
		quoteGroupHeadImgUrl = in.readString();
		quoteRoleName = in.readString();
		quoteLikeCount = in.readInt();
		quoteCommentCount = in.readInt();
		quoteIsConfirmed = in.readInt() == 1;
		// readTypedList fills a caller-supplied list instead of returning one, so a list must
		// exist first; the field is always null at this point in a new object, which is why one is
		// created here.
		if (quoteImgList == null) {
			quoteImgList = new ArrayList<ImgParcel>();
		}
		in.readTypedList(quoteImgList, ImgParcel.CREATOR);
      	// Follows writeToParcel's order: location, isDel and roleName come after the quoted block,
      	// not next to the other top-level fields.
      	location = in.readString();
		isDel = (in.readByte() != 0);
		roleName = in.readString();
		// Same reason as for quoteImgList: readTypedList needs an existing list to fill.
		if (imgList == null) {
			imgList = new ArrayList<ImgParcel>();
		}
		in.readTypedList(imgList, ImgParcel.CREATOR);
		likeCount = in.readInt();
		commentCount = in.readInt();
		actionType = in.readString();
		bLike = in.readByte() != 0;
	}


	public String getUserHeadImgUrl() {
		return userHeadImgUrl;
	}

	public void setUserHeadImgUrl(String userHeadImgUrl) {
		this.userHeadImgUrl = userHeadImgUrl;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCnText() {
		return cnText;
	}

	public void setCnText(String cnText) {
		this.cnText = cnText;
	}

	public String getEnText() {
		return enText;
	}

	public void setEnText(String enText) {
		this.enText = enText;
	}

	public boolean isHasImg() {
		return hasImg;
	}

	public void setHasImg(boolean hasImg) {
		this.hasImg = hasImg;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isDel() {
		return isDel;
	}

	public void setIsDel(boolean isDel) {
		this.isDel = isDel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public List<ImgParcel> getImgList() {
		return imgList;
	}

	public void setImgList(List<ImgParcel> imgList) {
		this.imgList = imgList;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getPublishTimeStr() {
		return publishTimeStr;
	}

	public void setPublishTimeStr(String publishTimeStr) {
		this.publishTimeStr = publishTimeStr;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Returns an empty string when publishTime is null or empty. Otherwise it parses publishTime
	 * with Long.valueOf as epoch milliseconds, so a non-numeric value throws
	 * NumberFormatException, and passes the resulting Date to CalendarUtils.friendly_time for the
	 * text.
	 */
	public String getPublicTimeWithFriend() {
		return TextUtils.isEmpty(publishTime) ? "" : CalendarUtils.friendly_time(new Date(Long.valueOf(publishTime)));
	}

	public String getGroupHeadImgUrl() {
		return groupHeadImgUrl;
	}

	public void setGroupHeadImgUrl(String groupHeadImgUrl) {
		this.groupHeadImgUrl = groupHeadImgUrl;
	}

	public long getAuthorId() {
		return authorId;
	}

	public void setAuthorId(long authorId) {
		this.authorId = authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public long getQuoteActiveId() {
		return quoteActiveId;
	}

	public void setQuoteActiveId(long quoteActiveId) {
		this.quoteActiveId = quoteActiveId;
	}

	public long getQuoteAuthorId() {
		return quoteAuthorId;
	}

	public void setQuoteAuthorId(long quoteAuthorId) {
		this.quoteAuthorId = quoteAuthorId;
	}

	public String getQuoteAuthorName() {
		return quoteAuthorName;
	}

	public void setQuoteAuthorName(String quoteAuthorName) {
		this.quoteAuthorName = quoteAuthorName;
	}

	public long getQuoteGroupId() {
		return quoteGroupId;
	}

	public void setQuoteGroupId(long quoteGroupId) {
		this.quoteGroupId = quoteGroupId;
	}

	public String getQuoteGroupName() {
		return quoteGroupName;
	}

	public void setQuoteGroupName(String quoteGroupName) {
		this.quoteGroupName = quoteGroupName;
	}

	public boolean isQuoteHasImg() {
		return quoteHasImg;
	}

	public void setQuoteHasImg(boolean quoteHasImg) {
		this.quoteHasImg = quoteHasImg;
	}

	public String getQuotePublishTime() {
		return quotePublishTime;
	}

	public void setQuotePublishTime(String quotePublishTime) {
		this.quotePublishTime = quotePublishTime;
	}

	public String getQuotePlatform() {
		return quotePlatform;
	}

	public void setQuotePlatform(String quotePlatform) {
		this.quotePlatform = quotePlatform;
	}

	public String getQuotePublishTimeStr() {
		return quotePublishTimeStr;
	}

	public void setQuotePublishTimeStr(String quotePublishTimeStr) {
		this.quotePublishTimeStr = quotePublishTimeStr;
	}

	public String getQuoteLocation() {
		return quoteLocation;
	}

	public void setQuoteLocation(String quoteLocation) {
		this.quoteLocation = quoteLocation;
	}

	public List<ImgParcel> getQuoteImgList() {
		return quoteImgList;
	}

	public void setQuoteImgList(List<ImgParcel> quoteImgList) {
		this.quoteImgList = quoteImgList;
	}
	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	/**
	 * Starts from 3 as the fallback for a null, empty or unrecognised actionType. Matching uses
	 * equals, so it is case-sensitive: "active" is not recognised and also yields 3.
	 */
	public int getActionTypeInt() {
		int type = 3;
		if (!TextUtils.isEmpty(actionType)) {
			if(actionType.equals(ACTIVE_TYPE_ACTIVE_STR)){
				// For ACTIVE the sign of groupId decides: groupId -1 gives
				// ACTIVE_TYPE_ACTIVE_USER_INT (2), while 0 or 5 gives ACTIVE_TYPE_ACTIVE_STAR_INT
				// (1).
				if(groupId < 0){
					return ACTIVE_TYPE_ACTIVE_USER_INT;
				}else{
					return ACTIVE_TYPE_ACTIVE_STAR_INT;
				}
			}else if(actionType.equals(ACTIVE_TYPE_COMMENT_ACTIVE_STR)){
				return ACTIVE_TYPE_COMMENT_ACTIVE_INT;
			}else if(actionType.equals(ACTIVE_TYPE_COMMENT_COMMENT_STR)){
				return ACTIVE_TYPE_COMMENT_COMMENT_INT;
			}else if(actionType.equals(ACTIVE_TYPE_LIKE_ACTIVE_STR)){
				return ACTIVE_TYPE_LIKE_ACTIVE_INT;
			}else if(actionType.equals(ACTIVE_TYPE_LIKE_COMMENT_STR)){
				return ACTIVE_TYPE_LIKE_COMMENT_INT;
			}
		}
		return type;
	}

	public boolean isLike() {
		return bLike;
	}

	public void setLike(boolean like) {
		bLike = like;
	}

	public boolean isConfirmed() {
		return isConfirmed;
	}

	public void setIsConfirmed(boolean isConfirmed) {
		this.isConfirmed = isConfirmed;
	}

	public String getQuoteEnText() {
		return quoteEnText;
	}

	public void setQuoteEnText(String quoteEnText) {
		this.quoteEnText = quoteEnText;
	}

	public String getQuoteCnText() {
		return quoteCnText;
	}

	public void setQuoteCnText(String quoteCnText) {
		this.quoteCnText = quoteCnText;
	}

	/**
	 * Boxed view of the same flag that isQuoteHasImg returns.
	 */
	public Boolean getQuoteHasImg() {
		return quoteHasImg;
	}

	/**
	 * Overloads setQuoteHasImg(boolean); a null argument throws NullPointerException on unboxing,
	 * and a call with a primitive boolean resolves to the other overload.
	 */
	public void setQuoteHasImg(Boolean quoteHasImg) {
		this.quoteHasImg = quoteHasImg;
	}

	public String getQuoteUserHeadImgUrl() {
		return quoteUserHeadImgUrl;
	}

	public void setQuoteUserHeadImgUrl(String quoteUserHeadImgUrl) {
		this.quoteUserHeadImgUrl = quoteUserHeadImgUrl;
	}

	public String getQuoteGroupHeadImgUrl() {
		return quoteGroupHeadImgUrl;
	}

	public void setQuoteGroupHeadImgUrl(String quoteGroupHeadImgUrl) {
		this.quoteGroupHeadImgUrl = quoteGroupHeadImgUrl;
	}

	public String getQuoteRoleName() {
		return quoteRoleName;
	}

	public void setQuoteRoleName(String quoteRoleName) {
		this.quoteRoleName = quoteRoleName;
	}

	public int getQuoteLikeCount() {
		return quoteLikeCount;
	}

	public void setQuoteLikeCount(int quoteLikeCount) {
		this.quoteLikeCount = quoteLikeCount;
	}

	public int getQuoteCommentCount() {
		return quoteCommentCount;
	}

	public void setQuoteCommentCount(int quoteCommentCount) {
		this.quoteCommentCount = quoteCommentCount;
	}

	public boolean isQuoteIsConfirmed() {
		return quoteIsConfirmed;
	}

	public void setQuoteIsConfirmed(boolean quoteIsConfirmed) {
		this.quoteIsConfirmed = quoteIsConfirmed;
	}

	/**
	 * Builds debug text from the fields in roughly declaration order, not parcel order; the image
	 * lists print through List.toString.
	 */
	@Override
	public String toString() {
		return "StarActiveParcel{" +
				"authorId=" + authorId +
				", actionType='" + actionType + '\'' +
				", authorName='" + authorName + '\'' +
				", isConfirmed=" + isConfirmed +
				", userHeadImgUrl='" + userHeadImgUrl + '\'' +
				", groupId=" + groupId +
				", groupName='" + groupName + '\'' +
				", roleName='" + roleName + '\'' +
				", groupHeadImgUrl='" + groupHeadImgUrl + '\'' +
				", enText='" + enText + '\'' +
				", cnText='" + cnText + '\'' +
				", hasImg=" + hasImg +
				", publishTime='" + publishTime + '\'' +
				", publishTimeStr='" + publishTimeStr + '\'' +
				", location='" + location + '\'' +
				", isDel=" + isDel +
				", imgList=" + imgList +
				", likeCount=" + likeCount +
				", commentCount=" + commentCount +
				", platform='" + platform + '\'' +
				", isCheck=" + isCheck +
				", quoteActiveId=" + quoteActiveId +
				", quoteAuthorId=" + quoteAuthorId +
				", quoteAuthorName='" + quoteAuthorName + '\'' +
				", quoteGroupId=" + quoteGroupId +
				", quoteGroupName='" + quoteGroupName + '\'' +
				", quoteEnText='" + quoteEnText + '\'' +
				", quoteCnText='" + quoteCnText + '\'' +
				", quoteHasImg=" + quoteHasImg +
				", quotePublishTime='" + quotePublishTime + '\'' +
				", quotePublishTimeStr='" + quotePublishTimeStr + '\'' +
				", quoteLocation='" + quoteLocation + '\'' +
				", quoteUserHeadImgUrl='" + quoteUserHeadImgUrl + '\'' +
				", quoteGroupHeadImgUrl='" + quoteGroupHeadImgUrl + '\'' +
				", quoteRoleName='" + quoteRoleName + '\'' +
				", quoteLikeCount=" + quoteLikeCount +
				", quoteCommentCount=" + quoteCommentCount +
				", quotePlatform='" + quotePlatform + '\'' +
				", quoteIsConfirmed=" + quoteIsConfirmed +
				", quoteImgList=" + quoteImgList +
				", bLike=" + bLike +
				'}';
	}
}
