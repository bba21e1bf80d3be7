/*
 * Holds one image's address, like count, pixel size and the ids of the article and reply it
 * belongs to, and carries them through an Android Parcel after the superclass state. The private
 * constructor and writeToParcel must keep one field order, and CREATOR is how instances are
 * rebuilt from a Parcel. The getHttp helpers build sized variants of the address by splitting it
 * at underscores and replacing the character just before the first one.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片
 */

public class ImgParcel extends TimeInfoParcel implements Parcelable{

	private String url;
	private int likeCount;
	private int width;
	private int height;
	private long articleId;
	private long replyId;


	public ImgParcel() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: superclass state, then url, likeCount,
	 * width, height, articleId, replyId. Moving a field on one side only shifts every later read.
	 */
	private ImgParcel(Parcel in) {
		super(in);
		this.url = in.readString();
		this.likeCount = in.readInt();
		this.width = in.readInt();
		this.height = in.readInt();
		this.articleId = in.readLong();
		this.replyId = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.url);
		out.writeInt(this.likeCount);
		out.writeInt(this.width);
		out.writeInt(this.height);
		out.writeLong(this.articleId);
		out.writeLong(this.replyId);
	}

	public static final Creator<ImgParcel> CREATOR = new Creator<ImgParcel>() {
		public ImgParcel createFromParcel(Parcel source) {
			return new ImgParcel(source);
		}

		public ImgParcel[] newArray(int size) {
			return new ImgParcel[size];
		}
	};

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public long getArticleId() {
		return articleId;
	}

	public void setArticleId(long articleId) {
		this.articleId = articleId;
	}

	public long getReplyId() {
		return replyId;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	/** 以_为分隔符 前半部分（去掉最后一个字符） */
	public String getHttpFront(){
		// Example: "a/pic9_2.jpg" splits into "a/pic9" and "2.jpg", and this returns "a/pic". An
		// empty first piece, as in "_2.jpg", makes substring(0, -1) throw.
		String[] http = this.url.split("_");
		return http[0].substring(0,http[0].length()-1);
	}

	/** 以_为分隔符 后半部分 */
	public String getHttpBehind(){
		String[] http = this.url.split("_");
		// A url ending in "_" splits into a single piece because split drops trailing empty
		// strings, so http[1] throws here and in every getHttp variant.
		return http[1];
	}

	/** 获取图片地址 s_ */
	public String getHttpS(){
		// Without an underscore the plain address is returned, like getHttpB and getHttpO. A null
		// url throws.
		return this.url.contains("_") ? this.getHttpFront() + "s_" + this.getHttpBehind() : this.url;
	}

	/** 获取图片地址 b_（不含_时返回原地址） */
	public String getHttpB(){
		// With "a/pic9_2.jpg" this gives "a/picb_2.jpg"; the s, m and o variants differ only in
		// that letter.
		return this.url.contains("_") ? this.getHttpFront() + "b_" + this.getHttpBehind() : this.url;
	}

	/** 获取图片地址 m_ */
	public String getHttpM(){
		return this.url.contains("_") ? this.getHttpFront() + "m_" + this.getHttpBehind() : this.url;
	}

	/** 获取图片地址 o_（不含_时返回原地址） */
	public String getHttpO(){
		return this.url.contains("_") ? this.getHttpFront() + "o_" + this.getHttpBehind() : this.url;
	}


	@Override
	public String toString() {
		return "Img [url=" + url + ", likeCount=" + likeCount + ", width=" + width + ", height=" + height + ", articleId=" + articleId + ", replyId=" + replyId + "]";
	}
}
