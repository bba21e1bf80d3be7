/*
 * Holds one entry of the home broadcast list: title, subtitle, publish time, display type, comment
 * and view counts, author, image list, cover and sequence number, plus the isGoogleAD flag. These
 * are parcelled after the superclass state in an order that the protected constructor reads back
 * unchanged. The cover address is the coverUrl field or, when that field is null, the first image.
 * The getHttp helpers split that address at underscores to build sized variants, and isSingImage
 * compares showType with the two constants near the end of the class.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 首页广播数据
 *
 */
public class InfoView4ListParcel extends TimeInfoParcel implements Parcelable {

    private boolean isGoogleAD = false;
    private String title;   //标题
    private String subTitle;   //副标题
    private String publishTime;  // 发布时间
    private String showType;  //image、common
    private int commentCount;   //评论数
    private long views;    //浏览数
    private AuthorParcel author;  //作者信息
    /**
     * Not initialised, so it stays null until setImageList, setUrl or unparcelling fills it;
     * getCoverUrl checks for that.
     */
    private List<String> imageList; // 图片集合

    /**
     * Can be set directly, but getCoverUrl overwrites it with the first image whenever imageList
     * is non-empty.
     */
    private String coverUrl;


    private int sequence;            //拍帖序

    public InfoView4ListParcel() {
    }

    protected InfoView4ListParcel(Parcel in) {
        super(in);
        this.isGoogleAD = in.readByte() != 0;
        this.title = in.readString();
        this.subTitle = in.readString();
        this.publishTime = in.readString();
        this.showType = in.readString();
        this.commentCount = in.readInt();
        this.views = in.readLong();
        this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
        this.imageList = in.createStringArrayList();
        this.coverUrl = in.readString();
        this.sequence = in.readInt();
    }

    public boolean isGoogleAD() {
        return isGoogleAD;
    }

    public void setIsGoogleAD(boolean isGoogleAD) {
        this.isGoogleAD = isGoogleAD;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Replaces imageList, exactly as setImageList does.
     */
    public void setUrl(List<String> url) {
        this.imageList = url;
    }

    /** 是否显示单张图片，showType 为 image 时为 false */
    public boolean isSingImage() {
        // Starts true, so a null or empty showType, or any value other than the two constants,
        // counts as a single image; only "image" gives false. TextUtils.isEmpty also catches null,
        // so the equals calls below never run on a null showType.
        boolean result = true;

        if (!TextUtils.isEmpty(showType)) {
            if (showType.equals(SHOW_TYPE_IAMGE)) {
                result = false;
            }else if (showType.equals(SHOW_TYPE_COMMON)){
                result = true;
            }
        }
        return result;
    }


    /** 封面图片地址，取 imageList 第一张，无图片时为 "" */
    public String getCoverUrl() {
        // Example: with imageList ["a_1.jpg", "b_2.jpg"] the field becomes "a_1.jpg" and that is
        // returned. With a null or empty list the field is left untouched and "" is returned, even
        // when coverUrl was set.
        if (null != imageList && imageList.size() > 0) {
            coverUrl = imageList.get(0);
            return coverUrl;
        }
        return "";
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    private String cover() {
        // A non-null field wins, so a value from setCoverUrl or an earlier getCoverUrl call is
        // used. Only a null field falls through to getCoverUrl, which may fill the field as a side
        // effect.
        return this.coverUrl != null ? this.coverUrl : getCoverUrl();
    }

    /** 以_为分隔符 前半部分（去掉最后一个字符） */
    public String getHttpFront(){
        // Reads the coverUrl field, taking it from getCoverUrl() when the field is null.
        // Example: "a/pic9_2.jpg" gives "a/pic" here and "2.jpg" from getHttpBehind.
        String[] http = cover().split("_");
        return http[0].substring(0,http[0].length()-1);
    }

    /** 以_为分隔符 后半部分 */
    public String getHttpBehind(){
        String[] http = cover().split("_");
        // A cover address ending in "_" splits into a single piece because split drops trailing
        // empty strings, so http[1] throws.
        return http[1];
    }

    /** 获取封面图片地址 s_ */
    public String getHttpS(){
        // Falls back to the plain address when coverUrl has no underscore, like getHttpB and
        // getHttpO.
        return !cover().contains("_") ? cover() : this.getHttpFront() + "s_" + this.getHttpBehind();
    }

    /** 获取封面图片地址 b_（不含_时返回原地址） */
    public String getHttpB(){
        // An empty cover returned by getCoverUrl has no underscore, so "" comes back here rather
        // than a derived address.
        return !cover().contains("_") ? cover() : this.getHttpFront() + "b_" + this.getHttpBehind();
    }

    /** 获取封面图片地址 m_ */
    public String getHttpM(){
        return !cover().contains("_") ? cover() : this.getHttpFront() + "m_" + this.getHttpBehind();
    }

    /** 获取封面图片地址 o_（不含_时返回原地址） */
    public String getHttpO(){
        return cover().contains("_") ? this.getHttpFront() + "o_" + this.getHttpBehind() : cover();
    }

    //image、common
    public final static String SHOW_TYPE_IAMGE = "image";
    public final static String SHOW_TYPE_COMMON = "common";

    @Override
    public String toString() {
        return "InfoView4ListParcel{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", showType='" + showType + '\'' +
                ", commentCount=" + commentCount +
                ", imageList=" + imageList +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isGoogleAD ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.publishTime);
        dest.writeString(this.showType);
        dest.writeInt(this.commentCount);
        dest.writeLong(this.views);
        dest.writeParcelable(this.author, flags);
        dest.writeStringList(this.imageList);
        // The raw field is written, not the value getCoverUrl would derive, so a null coverUrl is
        // still null after unparcelling.
        dest.writeString(this.coverUrl);
        dest.writeInt(this.sequence);
    }

    public static final Creator<InfoView4ListParcel> CREATOR = new Creator<InfoView4ListParcel>() {
        public InfoView4ListParcel createFromParcel(final Parcel source) {
            return new InfoView4ListParcel(source);
        }
        public InfoView4ListParcel[] newArray(final int size) {
            return new InfoView4ListParcel[size];
        }
    };

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
