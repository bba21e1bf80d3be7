/*
 * Holds one ad creative: its title, image, text, click and deep link targets, HTML body, landing
 * and ad type codes, and touch coordinates recorded at press and release. It also holds an
 * optional native template description and three lists of feedback addresses for view, click and
 * download events. As a Parcelable it can be passed in Android Intents or Binder calls.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and the
 * framework rebuilds instances through CREATOR.
 */
package com.dranero.sspsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 广告配置内容
 */
public class AdInfoBean implements  Parcelable {
    private int creative_type;
    private String title;
    private String image_url;
    private String words;
    private String click_url;
    private String html_content;
    private int landing_type;
    private int adType;
    /**
     * Press point (dx, dy) and release point (ux, uy); they start at 0 and are only set in pairs
     * through setDownXY and setUpXY.
     */
    private float dx,dy,ux,uy;
    private String deep_url;
    /**
     * Nested Parcelable that may be null; writeParcelable and readParcelable carry a null through
     * unchanged.
     */
    private AdNativeBean nativeCreaqtive;
    /**
     * Feedback address lists for view, click and download; a null list survives a parcel round
     * trip as null, because writeStringList and createStringArrayList both handle null.
     */
    private List<String> feedback_pv_address;
    private List<String> feedback_click_address;
    private List<String> feedback_down_address;

    /**
     * The framework calls this to rebuild instances from a Parcel; newArray only allocates, so
     * every slot starts null.
     */
    public static final Creator<AdInfoBean> CREATOR = new Creator<AdInfoBean>() {

        @Override
        public AdInfoBean createFromParcel(Parcel source) {
            return new AdInfoBean(source);
        }

        @Override
        public AdInfoBean[] newArray(int size) {
            return new AdInfoBean[size];
        }
    };
    /**
     * Leaves all ints and floats at zero and all references null, so fields can be filled one by
     * one through the setters.
     */
    public AdInfoBean() {};
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on
     * only one side shifts every later read and corrupts the rest of the object.
     */
    protected AdInfoBean(Parcel in) {
        this.creative_type = in.readInt();
        this.title = in.readString();
        this.image_url = in.readString();
        this.words = in.readString();
        this.click_url = in.readString();
        this.html_content = in.readString();
        this.landing_type = in.readInt();
        this.adType = in.readInt();
        this.dx = in.readFloat();
        this.dy = in.readFloat();
        this.ux = in.readFloat();
        this.uy = in.readFloat();
        this.deep_url = in.readString();
        // Uses AdNativeBean's class loader so that its CREATOR can be found when the nested bean
        // is rebuilt.
        this.nativeCreaqtive = in.readParcelable(AdNativeBean.class.getClassLoader());
        // createStringArrayList builds a new ArrayList, so the rebuilt bean does not share list
        // instances with the bean that was written.
        this.feedback_pv_address = in.createStringArrayList();
        this.feedback_click_address = in.createStringArrayList();
        this.feedback_down_address = in.createStringArrayList();
    }

    public int getCreative_type() {
        return creative_type;
    }

    public void setCreative_type(int creative_type) {
        this.creative_type = creative_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getHtml_content() {
        return html_content;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public int getLanding_type() {
        return landing_type;
    }

    public void setLanding_type(int landing_type) {
        this.landing_type = landing_type;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public void setDownXY(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public float getUx() {
        return ux;
    }

    public float getUy() {
        return uy;
    }

    public void setUpXY(float ux, float uy) {
        this.ux = ux;
        this.uy = uy;
    }

    public String getDeep_url() {
        return deep_url;
    }

    public void setDeep_url(String deep_url) {
        this.deep_url = deep_url;
    }

    public AdNativeBean getNativeCreaqtive() {
        return nativeCreaqtive;
    }

    public void setNativeCreaqtive(AdNativeBean nativeCreaqtive) {
        this.nativeCreaqtive = nativeCreaqtive;
    }

    public List<String> getFeedback_pv_address() {
        return feedback_pv_address;
    }

    public void setFeedback_pv_address(List<String> feedback_pv_address) {
        this.feedback_pv_address = feedback_pv_address;
    }

    public List<String> getFeedback_click_address() {
        return feedback_click_address;
    }

    public void setFeedback_click_address(List<String> feedback_click_address) {
        this.feedback_click_address = feedback_click_address;
    }

    public List<String> getFeedback_down_address() {
        return feedback_down_address;
    }

    public void setFeedback_down_address(List<String> feedback_down_address) {
        this.feedback_down_address = feedback_down_address;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here sets the parcel layout that the Parcel constructor reads back; flags
     * are passed on to the nested AdNativeBean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.creative_type);
        dest.writeString(this.title);
        dest.writeString(this.image_url);
        dest.writeString(this.words);
        dest.writeString(this.click_url);
        dest.writeString(this.html_content);
        dest.writeInt(this.landing_type);
        dest.writeInt(this.adType);
        dest.writeFloat(this.dx);
        dest.writeFloat(this.dy);
        dest.writeFloat(this.ux);
        dest.writeFloat(this.uy);
        dest.writeString(this.deep_url);
        dest.writeParcelable(this.nativeCreaqtive, flags);
        dest.writeStringList(this.feedback_pv_address);
        dest.writeStringList(this.feedback_click_address);
        dest.writeStringList(this.feedback_down_address);
    }
}
