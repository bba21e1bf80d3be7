/*
 * Describes one top banner item, either content or an ad slot, with its link, image, title and ad
 * fields, and carries it across Parcels on top of the TimeInfoParcel fields. getTypeInt maps the
 * type string to an int code, and it gives 2 both for html and for any empty or unknown type.
 * writeToParcel lets the superclass write its fields first and then writes this class's fields.
 * The Parcel constructor reads them in exactly the same order after super(in). The nativeResponse
 * field is not part of the parcel.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.youdao.sdk.nativeads.h;

public class TopImageParcel extends TimeInfoParcel implements Parcelable {

    /**
     * Nothing in this class reads these string keys; most of them match the names of the fields
     * below, such as targetUrl, type, imgUrl and title.
     */
    public static final String KEY_APP_TOP_VIEW_LIST = "appTopViewList";
    public static final String KEY_TARGETURL = "targetUrl";
    public static final String KEY_TYPE = "type";
    public static final String KEY_IMGURL = "imgUrl";
    public static final String KEY_TITLE = "title";

    private String targetUrl;//目标地址
    private String type;//type类型
    private String imgUrl;//图片地址
    private String title;//标题
    private String sequence;
    /**
     * The ad strings start as empty rather than null, so a default instance returns empty strings
     * for them until they are set.
     */
    private String adType = "";//广告类型
    private String adImageUrl = "";
    private String adTitle = "";
    private String adTargetUrl = "";
    private String categoryId = "";
    private String targetType = "";
    /**
     * isAdView, positionId and pos default to false and 0; pos has no accessor here but is still
     * parceled.
     */
    private boolean isAdView = false;//是否是广告位
    private int positionId = 0;//广告的position
    private int pos = 0;//默认为0
    /**
     * This field is public and also has a setter. writeToParcel does not write it, so an instance
     * rebuilt from a Parcel has it null.
     */
    public h nativeResponse;

    private ADListControlParcel adListControlParcel;//针对不同广告的处理

    public ADListControlParcel getAdListControlParcel() {
        return adListControlParcel;
    }

    public void setAdListControlParcel(ADListControlParcel adListControlParcel) {
        this.adListControlParcel = adListControlParcel;
    }

    public h getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(h nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public TopImageParcel() {

    }



    /**
     * getTarget and setTarget are a second pair of accessors on the same targetUrl field that
     * getTargetUrl and setTargetUrl use.
     */
    public String getTarget() {
        return targetUrl;
    }

    public void setTarget(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdTargetUrl() {
        return adTargetUrl;
    }

    public void setAdTargetUrl(String adTargetUrl) {
        this.adTargetUrl = adTargetUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public boolean isAdView() {
        return isAdView;
    }

    public void setIsAdView(boolean adView) {
        isAdView = adView;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    /**
     * Maps type to an int code by exact, case-sensitive string comparison. A null or empty type
     * keeps the starting value 2, and any unknown string also falls to 2, the same code as html.
     * For example, "season" gives 9, "video" gives 16 and "Video" gives 2.
     */
    public int getTypeInt() {
        int mType = 2;
        if (!TextUtils.isEmpty(type)) {
            if ("html".equals(type)) {//广告
                mType = 2;
            } else if ("series".equals(type)) {//剧集
                mType = 1;
            } else if ("article".equals(type)) {//文章
                mType = 3;
            } else if ("info".equals(type)) {//图文资讯
                mType = 4;
            } else if ("info_image".equals(type)) {//极速图片
                mType = 5;
            } else if ("info_common".equals(type)) {//普通资讯
                mType = 6;
            } else if ("community".equals(type)) {//社区
                mType = 7;
            } else if ("rating".equals(type)) {//评分
                mType = 8;
            } else if ("season".equals(type)) {//单季美剧
                mType = 9;
            } else if ("video".equals(type)) {//视频
                // The codes jump from 9 to 16 here, so this method never returns a value from 10
                // to 15.
                mType = 16;
            } else if ("browser".equals(type)) {//系统浏览器
                mType = 17;
            } else if ("weimao".equals(type)) {//微猫
                mType = 18;
            } else if ("display".equals(type)) {//display应用
                mType = 19;
            } else if ("rrdb".equals(type)) {//RR韩剧
                mType = 20;
            } else {
                mType = 2;
            }
        }
        return mType;
    }

    @Override
    public String toString() {
        // Only the first six string fields are printed; the ad image, ad title, ad target,
        // category, flags and positions are left out.
        return "TopImageParcel{" +
                "targetUrl='" + targetUrl + '\'' +
                ", type='" + type + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", sequence='" + sequence + '\'' +
                ", adType='" + adType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first, and the Parcel constructor calls super(in) before its
        // own reads for the same reason.
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetUrl);
        dest.writeString(this.type);
        dest.writeString(this.imgUrl);
        dest.writeString(this.title);
        dest.writeString(this.sequence);
        dest.writeString(this.adType);
        dest.writeString(this.adImageUrl);
        dest.writeString(this.adTitle);
        dest.writeString(this.adTargetUrl);
        dest.writeString(this.categoryId);
        dest.writeString(this.targetType);
        // The boolean is stored as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.isAdView ? (byte) 1 : (byte) 0);
        dest.writeInt(this.positionId);
        dest.writeInt(this.pos);
        // The caller's flags are passed on here. The nested object may be null, and readParcelable
        // then returns null.
        dest.writeParcelable(this.adListControlParcel, flags);
    }

    protected TopImageParcel(Parcel in) {
        super(in);
        this.targetUrl = in.readString();
        this.type = in.readString();
        this.imgUrl = in.readString();
        this.title = in.readString();
        this.sequence = in.readString();
        this.adType = in.readString();
        this.adImageUrl = in.readString();
        this.adTitle = in.readString();
        this.adTargetUrl = in.readString();
        this.categoryId = in.readString();
        this.targetType = in.readString();
        this.isAdView = in.readByte() != 0;
        this.positionId = in.readInt();
        this.pos = in.readInt();
        // Uses the class loader of ADListControlParcel so that the CREATOR of the nested object
        // can be found when reading.
        this.adListControlParcel = in.readParcelable(ADListControlParcel.class.getClassLoader());
    }

    public static final Parcelable.Creator<TopImageParcel> CREATOR = new Parcelable.Creator<TopImageParcel>() {
        @Override
        public TopImageParcel createFromParcel(Parcel source) {
            return new TopImageParcel(source);
        }

        @Override
        public TopImageParcel[] newArray(int size) {
            return new TopImageParcel[size];
        }
    };
}
