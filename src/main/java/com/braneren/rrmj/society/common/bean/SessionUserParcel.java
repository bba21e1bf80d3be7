/*
 * Holds a user's profile, counters and login state and sends them through Android Parcels:
 * nickname, avatar URL, level, sex, reply, article, favorite and silver counts, tokens, anonymous
 * ID, and focus and fan counts. writeToParcel lets the IDentityParcel parent write first, then
 * writes the thirty fields declared here in declaration order, with booleans as single bytes. The
 * protected Parcel constructor calls super(in) and reads them back in the identical order, and
 * CREATOR routes unparceling to it. The no-arg constructor keeps the field defaults, while parcel
 * reads replace them with whatever was written, so a null that was written comes back null.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionUserParcel extends IDentityParcel implements Parcelable {
    /**
     * String fields that start as empty strings are non-null on a fresh instance, but setters and
     * parcel reads can still store null in them.
     */
    private String nickName = "";
    private String headImgUrl = "";
    private boolean isConfirmed;
    private String roleInfo = "";
    /**
     * This numeric level is kept separately from levelStr, and nothing here keeps the two in step.
     */
    private int level;
    private String levelStr;
    /**
     * Starts at 2 for an instance made by the no-arg constructor; setSex and parcel reads
     * overwrite it with any int.
     */
    private int sex = 2;
    private String confirmInfo = "";
    /**
     * The counters start at 0 and accept any int, including negatives. Only their setters and
     * parcel reads change them.
     */
    private int replyCount = 0;
    private int articleCount = 0;
    private int favoriteCount = 0;
    private int silverCount = 0;
    private boolean hasSignIn;
    private String sign = "";
    private String birthday = "";
    private String city = "";
    /**
     * The login and identity fields have no initializer and stay null (0 for anonymousID) until
     * they are set or read from a Parcel.
     */
    private String loginFrom;
    private String token;
    private String anonymousToken;
    /**
     * This is a long, so it is sent with writeLong and must be read with readLong at the same
     * position.
     */
    private long anonymousID;
    private String mobile;
    private String wmSign;
    private int focusUserCount;
    private int actorCount;
    private int seriesCount;
    private int focusZimuzuCount;
    private int focusSeasonCount;
    private int focusActorCount;

    private boolean isFocus;
    private int fansCount;

    /**
     * Keeps every field initializer above, unlike the Parcel constructor, which replaces all of
     * them.
     */
    public SessionUserParcel() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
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

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(String confirmInfo) {
        this.confirmInfo = confirmInfo;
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

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public boolean isHasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public String getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWmSign() {
        return wmSign;
    }

    public void setWmSign(String wmSign) {
        this.wmSign = wmSign;
    }

    public int getFocusUserCount() {
        return focusUserCount;
    }

    public void setFocusUserCount(int focusUserCount) {
        this.focusUserCount = focusUserCount;
    }

    public int getActorCount() {
        return actorCount;
    }

    public void setActorCount(int actorCount) {
        this.actorCount = actorCount;
    }

    public int getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(int seriesCount) {
        this.seriesCount = seriesCount;
    }

    public int getFocusZimuzuCount() {
        return focusZimuzuCount;
    }

    public void setFocusZimuzuCount(int focusZimuzuCount) {
        this.focusZimuzuCount = focusZimuzuCount;
    }

    public int getFocusSeasonCount() {
        return focusSeasonCount;
    }

    public void setFocusSeasonCount(int focusSeasonCount) {
        this.focusSeasonCount = focusSeasonCount;
    }

    public int getFocusActorCount() {
        return focusActorCount;
    }

    public void setFocusActorCount(int focusActorCount) {
        this.focusActorCount = focusActorCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getAnonymousToken() {
        return anonymousToken;
    }

    public void setAnonymousToken(String anonymousToken) {
        this.anonymousToken = anonymousToken;
    }

    public long getAnonymousID() {
        return anonymousID;
    }

    public void setAnonymousID(long anonymousID) {
        this.anonymousID = anonymousID;
    }

    @Override
    public String toString() {
        // Covers the thirty fields declared here, not the parent's, and prints token,
        // anonymousToken and mobile in full.
        return "SessionUserParcel{" +
                "nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", roleInfo='" + roleInfo + '\'' +
                ", level=" + level +
                ", levelStr='" + levelStr + '\'' +
                ", sex=" + sex +
                ", confirmInfo='" + confirmInfo + '\'' +
                ", replyCount=" + replyCount +
                ", articleCount=" + articleCount +
                ", favoriteCount=" + favoriteCount +
                ", silverCount=" + silverCount +
                ", hasSignIn=" + hasSignIn +
                ", sign='" + sign + '\'' +
                ", birthday='" + birthday + '\'' +
                ", city='" + city + '\'' +
                ", loginFrom='" + loginFrom + '\'' +
                ", token='" + token + '\'' +
                ", anonymousToken='" + anonymousToken + '\'' +
                ", anonymousID=" + anonymousID +
                ", mobile='" + mobile + '\'' +
                ", wmSign='" + wmSign + '\'' +
                ", focusUserCount=" + focusUserCount +
                ", actorCount=" + actorCount +
                ", seriesCount=" + seriesCount +
                ", focusZimuzuCount=" + focusZimuzuCount +
                ", focusSeasonCount=" + focusSeasonCount +
                ", focusActorCount=" + focusActorCount +
                ", isFocus=" + isFocus +
                ", fansCount=" + fansCount +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first, matching super(in) in the Parcel constructor. Every write below
        // is positional and must mirror the reads there one for one.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.roleInfo);
        dest.writeInt(this.level);
        dest.writeString(this.levelStr);
        dest.writeInt(this.sex);
        dest.writeString(this.confirmInfo);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.favoriteCount);
        dest.writeInt(this.silverCount);
        dest.writeByte(hasSignIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.sign);
        dest.writeString(this.birthday);
        dest.writeString(this.city);
        dest.writeString(this.loginFrom);
        dest.writeString(this.token);
        dest.writeString(this.anonymousToken);
        // anonymousID is the only long in the stream; writing or reading it as an int would
        // misalign every field after it.
        dest.writeLong(this.anonymousID);
        dest.writeString(this.mobile);
        dest.writeString(this.wmSign);
        dest.writeInt(this.focusUserCount);
        dest.writeInt(this.actorCount);
        dest.writeInt(this.seriesCount);
        dest.writeInt(this.focusZimuzuCount);
        dest.writeInt(this.focusSeasonCount);
        dest.writeInt(this.focusActorCount);
        dest.writeByte(isFocus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fansCount);
    }

    /**
     * Reads the fields back in write order. Inserting, removing or reordering a field on only one
     * side shifts every later read onto the wrong data, for example an int read landing inside a
     * string.
     */
    protected SessionUserParcel(Parcel in) {
        super(in);
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.isConfirmed = in.readByte() != 0;
        this.roleInfo = in.readString();
        this.level = in.readInt();
        this.levelStr = in.readString();
        this.sex = in.readInt();
        this.confirmInfo = in.readString();
        this.replyCount = in.readInt();
        this.articleCount = in.readInt();
        this.favoriteCount = in.readInt();
        this.silverCount = in.readInt();
        this.hasSignIn = in.readByte() != 0;
        this.sign = in.readString();
        this.birthday = in.readString();
        this.city = in.readString();
        this.loginFrom = in.readString();
        this.token = in.readString();
        this.anonymousToken = in.readString();
        this.anonymousID = in.readLong();
        this.mobile = in.readString();
        this.wmSign = in.readString();
        this.focusUserCount = in.readInt();
        this.actorCount = in.readInt();
        this.seriesCount = in.readInt();
        this.focusZimuzuCount = in.readInt();
        this.focusSeasonCount = in.readInt();
        this.focusActorCount = in.readInt();
        this.isFocus = in.readByte() != 0;
        this.fansCount = in.readInt();
    }

    /**
     * Lets the framework rebuild instances through the protected Parcel constructor; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SessionUserParcel> CREATOR = new Parcelable.Creator<SessionUserParcel>() {
        @Override
        public SessionUserParcel createFromParcel(Parcel source) {
            return new SessionUserParcel(source);
        }

        @Override
        public SessionUserParcel[] newArray(int size) {
            return new SessionUserParcel[size];
        }
    };
}
