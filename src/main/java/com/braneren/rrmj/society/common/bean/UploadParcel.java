/*
 * Carries the fields of a publish or profile-update request as a mutable bean that can be
 * flattened into an Android Parcel and rebuilt from one. Callers fill it through the setters.
 * writeToParcel writes every field in one fixed order, and CREATOR rebuilds a copy through the
 * Parcel constructor, which reads that same order back. Article fields (title, content, imgs) and
 * profile fields (nickName, sex, birthday and the rest) share one object, so a request that uses
 * only one group leaves the other fields null or 0.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * What a publish / profile-update request uploads.
 */
public class UploadParcel implements Parcelable {
    private long id;
    private long articleId;
    private String title;
    private String content;
    private String cnText;
    private List<String> imgs;
    private List<String> headImg;
    private List<String> backgroundImg;
    private String nickName;
    private String sex;
    private String birthday;
    private String city;
    private String sign;
    private String intro;
    private String email;
    private String confirmInfo;

    public UploadParcel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel stores values
     * without names. Adding or moving a field on one side only shifts every later read, so both
     * methods must change together.
     */
    protected UploadParcel(Parcel in) {
        id = in.readLong();
        articleId = in.readLong();
        title = in.readString();
        content = in.readString();
        cnText = in.readString();
        // createStringArrayList returns null for a list that was written as null, so an unset
        // image list stays null after the trip instead of becoming empty.
        imgs = in.createStringArrayList();
        headImg = in.createStringArrayList();
        backgroundImg = in.createStringArrayList();
        nickName = in.readString();
        sex = in.readString();
        birthday = in.readString();
        city = in.readString();
        sign = in.readString();
        intro = in.readString();
        email = in.readString();
        confirmInfo = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getHeadImg() {
        return headImg;
    }

    public void setHeadImg(List<String> headImg) {
        this.headImg = headImg;
    }

    public List<String> getBackgroundImg() {
        return backgroundImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(String confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two longs go first. An unset id or articleId is written as 0 and reads back as 0,
        // indistinguishable from a real 0.
        dest.writeLong(id);
        dest.writeLong(articleId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(cnText);
        dest.writeStringList(imgs);
        dest.writeStringList(headImg);
        dest.writeStringList(backgroundImg);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(city);
        dest.writeString(sign);
        dest.writeString(intro);
        dest.writeString(email);
        dest.writeString(confirmInfo);
    }

    /**
     * Parcelable needs a public static field with exactly this name; Android uses it to rebuild
     * single instances and typed arrays when unparcelling.
     */
    public static final Creator<UploadParcel> CREATOR = new Creator<UploadParcel>() {
        @Override
        public UploadParcel createFromParcel(Parcel in) {
            return new UploadParcel(in);
        }

        @Override
        public UploadParcel[] newArray(int size) {
            return new UploadParcel[size];
        }
    };
}
