/*
 * Holds one user's profile page data: identity, avatar and background links, counters, follow and
 * verification flags, points, coins and a list of behaviour entries. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order, and that order differs from the
 * declaration order: sex comes after receiveLimit, and silverCount comes last, after the behaviour
 * array. The avatar helpers build size variants of headImgUrl by splitting it at underscores, and
 * they fall back to the stored link on any failure.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * CREATOR and getCreator both hand out the same factory for rebuilding this profile from a Parcel.
 */
public class MainPageParcel implements Parcelable {
    private long   id;
    private String nickName;//用户名
    private String wmSign;//术迷个人后缀
    private String roleInfo;//个人介绍
    private int    level;//等级
    private String city;
    private String sign;
    private String headImgUrl;
    private String bgImgUrl;
    private int    seriesCount;
    private int    focusCount;
    private int    fansCount;
    private int    favoriteCount;
    private int    articleCount;
    private int    replyCount;
    private boolean isFocused;//是否已经关注了该用户
    private long    createTime;
    private String  birthday;
    private int     sex;//性别
    private String  confirmInfo;//认证信息
    private String  intro;//个人小档
    private boolean isConfirmed;
    private int     score;//积分
    /**
     * The default of 1 applies only to objects built with the no-arg constructor; unparcelling
     * always overwrites it with the written value.
     */
    private int     receiveLimit = 1;//领取限制
    private List<UserBehaviorParcel_Old> behaviorList;//行为
    private boolean hasSignIn      = false;
    private int     silverCount;//银币

    public MainPageParcel() {
        super();
    }

    /**
     * Private, so Parcel-built instances come only through CREATOR; each read must match the type
     * and position of its write, since swapping two int reads such as score and receiveLimit would
     * silently exchange their values.
     */
    private MainPageParcel(Parcel in) {
        id = in.readLong();
        nickName = in.readString();
        wmSign = in.readString();
        roleInfo = in.readString();
        level = in.readInt();
        city = in.readString();
        sign = in.readString();
        headImgUrl = in.readString();
        bgImgUrl = in.readString();
        seriesCount = in.readInt();
        focusCount = in.readInt();
        fansCount = in.readInt();
        favoriteCount = in.readInt();
        articleCount = in.readInt();
        replyCount = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads as
        // true.
        isFocused = in.readByte() != 0;
        createTime = in.readLong();
        birthday = in.readString();
        confirmInfo = in.readString();
        intro = in.readString();
        isConfirmed = in.readByte() != 0;
        score = in.readInt();
        receiveLimit = in.readInt();
        // sex is read here, after receiveLimit rather than where it is declared, because
        // writeToParcel writes it at this position.
        sex = in.readInt();
        hasSignIn = in.readByte() != 0;
        // writeToParcel always writes an array, an empty one when behaviorList is null, so a
        // Parcel it produced never gives null here and reading length is safe.
        Parcelable[] parcelables =
            in.readParcelableArray(UserBehaviorParcel_Old.class.getClassLoader());
        // The copy into a typed array is needed because readParcelableArray returns Parcelable[];
        // Arrays.asList gives a fixed-size list, so add or remove on the list from getBehaviorList
        // throws UnsupportedOperationException, and an empty array gives an empty list.
        behaviorList = Arrays.asList(Arrays.asList(parcelables).toArray(
            new UserBehaviorParcel_Old[parcelables.length]));
        silverCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickName);
        dest.writeString(wmSign);
        dest.writeString(roleInfo);
        dest.writeInt(level);
        dest.writeString(city);
        dest.writeString(sign);
        dest.writeString(headImgUrl);
        dest.writeString(bgImgUrl);
        dest.writeInt(seriesCount);
        dest.writeInt(focusCount);
        dest.writeInt(fansCount);
        dest.writeInt(favoriteCount);
        dest.writeInt(articleCount);
        dest.writeInt(replyCount);
        dest.writeByte((byte) (isFocused ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeString(birthday);
        dest.writeString(confirmInfo);
        dest.writeString(intro);
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
        dest.writeInt(score);
        dest.writeInt(receiveLimit);
        dest.writeInt(sex);
        dest.writeByte((byte) (hasSignIn ? 1 : 0));
        // A null list is sent as an empty array, so after a round trip behaviorList is an empty
        // list rather than null.
        dest.writeParcelableArray(behaviorList == null ? new UserBehaviorParcel_Old[0]
            : behaviorList.toArray(new UserBehaviorParcel_Old[behaviorList.size()]), flags);
        dest.writeInt(silverCount);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWmSign() {
        return wmSign;
    }

    public void setWmSign(String wmSign) {
        this.wmSign = wmSign;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrlFront() {
        // Drops the last character of the part before the first underscore; for img/as_1.jpg the
        // pieces are img/as and 1.jpg, giving img/a. Throws NullPointerException on a null link,
        // and a link starting with an underscore makes the substring end -1.
        String[] str = headImgUrl.split("_");
        return str[0].substring(0, str[0].length() - 1);
    }

    public String getHeadImgUrlBehind() {
        // Returns the piece after the first underscore, e.g. 1.jpg for img/as_1.jpg, and throws
        // ArrayIndexOutOfBoundsException when there is no underscore or nothing follows it.
        String[] str = headImgUrl.split("_");
        return str[1];
    }

    //头像地址换成 s_ 尺寸，失败时用原地址
    public String getHeadImgUrlS() {
        String url = null;
        try {
            // The catch covers every failure of the two helpers (null link, no underscore, empty
            // first piece) and returns headImgUrl unchanged, which may itself be null.
            url = getHeadImgUrlFront() + "s_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            url = headImgUrl;
        }
        return url;
    }

    //头像地址换成 b_ 尺寸，失败时用原地址
    public String getHeadImgUrlB() {
        String url = null;
        try {
            // Example: img/as_1.jpg becomes img/a + b_ + 1.jpg = img/ab_1.jpg, so the character
            // before the underscore is replaced by the size marker.
            url = getHeadImgUrlFront() + "b_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            url = headImgUrl;
        }
        return url;
    }

    //头像地址换成 m_ 尺寸，失败时用原地址
    public String getHeadImgUrlM() {
        String url = null;
        try {
            // Same rebuild with the m marker: img/as_1.jpg gives img/am_1.jpg, with the same
            // fallback to headImgUrl.
            url = getHeadImgUrlFront() + "m_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            url = headImgUrl;
        }
        return url;
    }

    //头像地址换成 o_ 尺寸，失败时用原地址
    public String getHeadImgUrlO() {
        String url = null;
        try {
            // With the o marker, img/as_1.jpg gives img/ao_1.jpg; any exception returns the stored
            // link.
            url = getHeadImgUrlFront() + "o_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            url = headImgUrl;
        }
        return url;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public int getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(int seriesCount) {
        this.seriesCount = seriesCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(String confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public boolean hasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getReceiveLimit() {
        return receiveLimit;
    }

    public void setReceiveLimit(int receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public List<UserBehaviorParcel_Old> getBehaviorList() {
        return behaviorList;
    }

    public void setBehaviorList(List<UserBehaviorParcel_Old> behaviorList) {
        this.behaviorList = behaviorList;
    }

    /**
     * Returns the same instance as the CREATOR field below.
     */
    public static Creator<MainPageParcel> getCreator() {
        return CREATOR;
    }

    public static final Creator<MainPageParcel> CREATOR = new Creator<MainPageParcel> () {
        @Override
        public MainPageParcel createFromParcel(Parcel in) {
            return new MainPageParcel(in);
        }

        @Override
        public MainPageParcel[] newArray(int size) {
            return new MainPageParcel[size];
        }
    };

    public int getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }
}
