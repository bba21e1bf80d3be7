/*
 * Carries a playback link, its current quality label and the list of selectable quality labels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * three fields in one fixed order, and CREATOR rebuilds the object from that stream. The boolean
 * helpers classify the link only by string prefix, and each returns false when the link is null or
 * empty.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * 播放器数据Parcelable
 *
 */
public class M3u8Parcel implements Parcelable {

    /**
     * Quality label values; nothing in this class checks currentQuality or qualityArr against
     * them, so any string is accepted.
     */
    public static final String QUALITY_REAL   = "yuanhua";
    public static final String QUALITY_HIGH   = "high";
    public static final String QUALITY_SUPER  = "super";
    public static final String QUALITY_NORMAL = "low";

    private String   url;//播放链接
    private String   currentQuality;//当前播放链接的清晰度
    private String[] qualityArr;//播放链接可选的所有清晰度

    public M3u8Parcel() {
        super();
    }

    /**
     * Reads url, currentQuality and then the array, in exactly the order writeToParcel writes
     * them; a null array written by writeStringArray comes back as null.
     */
    protected M3u8Parcel(Parcel in) {
        url = in.readString();
        currentQuality = in.readString();
        qualityArr = in.createStringArray();
    }

    /**
     * The framework looks up this static field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<M3u8Parcel> CREATOR = new Creator<M3u8Parcel>() {
        @Override
        public M3u8Parcel createFromParcel(Parcel in) {
            return new M3u8Parcel(in);
        }

        @Override
        public M3u8Parcel[] newArray(int size) {
            return new M3u8Parcel[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    public void setCurrentQuality(String currentQuality) {
        this.currentQuality = currentQuality;
    }

    public String[] getQualityArr() {
        return qualityArr;
    }

    public void setQualityArr(String[] qualityArr) {
        this.qualityArr = qualityArr;
    }

    /**
     * @Description: 是否跳转到Prometheus页面
     */
    public boolean isGoPrometheusActivity() {
        // A null or empty url short-circuits to false before any prefix test, so startsWith is
        // never called on null.
        return !TextUtils.isEmpty(url) && (url.startsWith("http://cloud.pptv.com/m/share")//是PPTV页面
                || url.startsWith("http://cloud.189.cn/t")//是天翼云页面
                || url.startsWith("http://yuntv.letv.com")//是乐视云的页面
                || url.startsWith("http://pan.baidu.com/s")//是百度云的页面
                || url.startsWith(""));//剩余url
    }

    /**
     * @Description: 能否触发下载
     */
    public boolean isDownload() {
        // Same null and empty guard as above; the four share-page prefixes are negated as a group
        // before the last prefix test is ORed in.
        return !TextUtils.isEmpty(url) && (!(url.startsWith("http://cloud.pptv.com/m/share")//是PPTV页面
                || url.startsWith("http://cloud.189.cn/t")//是天翼云页面
                || url.startsWith("http://yuntv.letv.com")//是乐视云的页面
                || url.startsWith("http://pan.baidu.com/s"))//是百度云的页面
                || url.startsWith(""));//剩余url
    }

    /**
     * @Description: 是PPTV页面
     */
    public boolean isPPTV() {
        return TextUtils.isEmpty(url) ? false : url.startsWith("http://cloud.pptv.com/m/share");
    }

    /**
     * @Description: 是百度云页面
     */
    public boolean isBaiduCloud() {
        return TextUtils.isEmpty(url) ? false : url.startsWith("http://pan.baidu.com/s");
    }

    /**
     * @Description: 是天翼云页面
     */
    public boolean isCloud189() {
        return TextUtils.isEmpty(url) ? false : url.startsWith("http://cloud.189.cn/t");
    }

    /**
     * @Description: 是乐视云页面
     */
    public boolean isLeCloud() {
        return TextUtils.isEmpty(url) ? false : url.startsWith("http://yuntv.letv.com");
    }

    /**
     * @Description: 是其他页面
     */
    public boolean isOthers() {
        return TextUtils.isEmpty(url) ? false : url.startsWith("");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format; a field added here must be read at the same position in
     * the Parcel constructor and before any subclass fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(currentQuality);
        dest.writeStringArray(qualityArr);
    }

    @Override
    public String toString() {
        return "M3u8Parcel{" + "url='" + url + '\'' + ", currentQuality='" + currentQuality + '\''
            + ", qualityArr=" + Arrays.toString(qualityArr) + '}';
    }

}
