/*
 * Carries a user's full profile as a Parcelable, adding login, account binding, sign-in, score,
 * messaging and moderation fields to SessionUserParcel. writeToParcel first lets the superclass
 * write its part, then writes this class's fields one by one. The Parcel constructor calls
 * super(in) and reads them back in the very same order, using the same primitive kinds. A Parcel
 * carries no field names, so the two lists must stay in lockstep: adding, removing or reordering a
 * field on one side only shifts every later read onto the wrong bytes.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户详细信息
 */
public class UserInfoParcel extends SessionUserParcel implements Parcelable{
    private String loginName; //登录名
    private String userCode; //用户code
    private String intro;	 //用户说说
    private String bgImgUrl; //背景图片

    // 第三方绑定账号
    private String qqAcount;            // qq账号
    private String weixinAccount;    // 微信账号
    private String sinaWeiboAccount;    // 新浪微博账号
    private String qqWeiboAccount;        // qq微博账号
    private String yixinAccount;        // 易信账号

    // 连续签到相关
    private int continuousDay = 0; // 签到天数
    private String continuousStr;   // 签到天数显示内容

    private int score = 0;    // 共计获得节操：数客积分

    private long createTime; // 用户注册时间
    private long updateTime; // 更新时间

    private String email;    // 联系电子邮箱
    private int receiveLimit = 0; // 不接受人员限制
    private int jhCount = 0; 	   // 被节操值数量

    private int focusCount = 0; // 粉丝数量
    private boolean isFocused = false; // 是否已关注

    private int unreadMsgCount = 0; // 未读消息数量
    //level_name 等级名称
    private String levelName;

    /**
     * A display string kept next to createTime and parcelled on its own; nothing here derives one
     * from the other, so both must be set.
     */
    private String createTimeStr;
    private boolean isSilence;     //禁言
    private boolean isBlack;       //黑名单
    /**
     * Text that sits next to isSilence by name; it is parcelled after isBlack.
     */
    private String silenceMsg;

    /**
     * Kept as an int rather than a boolean, and parcelled as the final int of the stream.
     */
    private int vip = 0;

    public UserInfoParcel() {
    }

    /**
     * Protected so subclasses can chain into it, as this constructor chains into
     * SessionUserParcel; it must run after super(in) because the superclass data sits first in the
     * Parcel.
     */
    protected UserInfoParcel(Parcel in) {
        super(in);
        loginName = in.readString();
        userCode = in.readString();
        // score is the third value in the stream even though it is declared further down; the
        // Parcel order comes from writeToParcel, not from declaration order.
        score = in.readInt();
        bgImgUrl = in.readString();
        qqAcount = in.readString();
        weixinAccount = in.readString();
        sinaWeiboAccount = in.readString();
        qqWeiboAccount = in.readString();
        yixinAccount = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        continuousDay = in.readInt();
        continuousStr = in.readString();
        email = in.readString();
        intro = in.readString();
        receiveLimit = in.readInt();
        jhCount = in.readInt();
        focusCount = in.readInt();
        // Booleans travel as one byte and any non-zero byte reads as true, so the 1 written for
        // true comes back true and the 0 written for false comes back false.
        isFocused = in.readByte() != 0;
        unreadMsgCount = in.readInt();
        levelName = in.readString();
        createTimeStr = in.readString();
        isSilence = in.readByte() != 0;
        isBlack = in.readByte() != 0;
        silenceMsg = in.readString();
        vip = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Creator<UserInfoParcel> CREATOR = new Creator<UserInfoParcel>() {
        @Override
        public UserInfoParcel createFromParcel(Parcel in) {
            return new UserInfoParcel(in);
        }

        @Override
        public UserInfoParcel[] newArray(int size) {
            return new UserInfoParcel[size];
        }
    };

    public String getSilenceMsg() {
        return silenceMsg;
    }
    public void setSilenceMsg(String silencemsg) {
        this.silenceMsg = silencemsg;
    }
    public String getLoginName() {
        return loginName;
    }
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
    public String getUserCode() {
        return userCode;
    }
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public String getBgImgUrl() {
        return bgImgUrl;
    }
    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }
    public String getQqAcount() {
        return qqAcount;
    }
    public void setQqAcount(String qqAcount) {
        this.qqAcount = qqAcount;
    }
    public String getWeixinAccount() {
        return weixinAccount;
    }
    public void setWeixinAccount(String weixinAccount) {
        this.weixinAccount = weixinAccount;
    }
    public String getSinaWeiboAccount() {
        return sinaWeiboAccount;
    }
    public void setSinaWeiboAccount(String sinaWeiboAccount) {
        this.sinaWeiboAccount = sinaWeiboAccount;
    }
    public String getQqWeiboAccount() {
        return qqWeiboAccount;
    }
    public void setQqWeiboAccount(String qqWeiboAccount) {
        this.qqWeiboAccount = qqWeiboAccount;
    }
    public String getYixinAccount() {
        return yixinAccount;
    }
    public void setYixinAccount(String yixinAccount) {
        this.yixinAccount = yixinAccount;
    }
    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public long getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public int getContinuousDay() {
        return continuousDay;
    }
    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }

    public String getContinuousStr() {
        return continuousStr;
    }
    public void setContinuousStr(String continuousStr) {
        this.continuousStr = continuousStr;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getIntro() {
        return intro;
    }
    public void setIntro(String intro) {
        this.intro = intro;
    }
    public int getReceiveLimit() {
        return receiveLimit;
    }
    public void setReceiveLimit(int receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public int getJhCount() {
        return jhCount;
    }
    public void setJhCount(int jhCount) {
        this.jhCount = jhCount;
    }
    public int getFocusCount() {
        return focusCount;
    }
    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }
    public boolean isFocused() {
        return isFocused;
    }
    public void setIsFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }
    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public String getLevelName() {
        return levelName;
    }
    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
    public boolean isSilence() {
        return isSilence;
    }
    public void setIsSilence(boolean isSilence) {
        this.isSilence = isSilence;
    }
    public boolean isBlack() {
        return isBlack;
    }
    public void setIsBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Lists the profile fields for logging but leaves out silenceMsg and vip, so those two never
     * appear in the output; a null string prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "UserInfoParcel{" +
                "loginName='" + loginName + '\'' +
                ", userCode='" + userCode + '\'' +
                ", score=" + score +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                ", qqAcount='" + qqAcount + '\'' +
                ", weixinAccount='" + weixinAccount + '\'' +
                ", sinaWeiboAccount='" + sinaWeiboAccount + '\'' +
                ", qqWeiboAccount='" + qqWeiboAccount + '\'' +
                ", yixinAccount='" + yixinAccount + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", continuousDay=" + continuousDay +
                ", continuousStr='" + continuousStr + '\'' +
                ", email='" + email + '\'' +
                ", intro='" + intro + '\'' +
                ", receiveLimit=" + receiveLimit +
                ", jhCount=" + jhCount +
                ", focusCount=" + focusCount +
                ", isFocused=" + isFocused +
                ", unreadMsgCount=" + unreadMsgCount +
                ", levelName='" + levelName + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", isSilence=" + isSilence +
                ", isBlack=" + isBlack +
                '}';
    }

    /**
     * Returns 0, declaring no file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is the contract with the Parcel constructor: the superclass part first, then
     * loginName, userCode and score, the five binding accounts, the two timestamps, the sign-in
     * fields, email and intro, the counters, the focus flag, the moderation fields, and vip last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(loginName);
        dest.writeString(userCode);
        dest.writeInt(score);
        dest.writeString(bgImgUrl);
        dest.writeString(qqAcount);
        dest.writeString(weixinAccount);
        dest.writeString(sinaWeiboAccount);
        dest.writeString(qqWeiboAccount);
        dest.writeString(yixinAccount);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeInt(continuousDay);
        dest.writeString(continuousStr);
        dest.writeString(email);
        dest.writeString(intro);
        dest.writeInt(receiveLimit);
        dest.writeInt(jhCount);
        dest.writeInt(focusCount);
        // true is written as 1 and false as 0, the form the constructor's != 0 check reads back.
        dest.writeByte((byte) (isFocused ? 1 : 0));
        dest.writeInt(unreadMsgCount);
        dest.writeString(levelName);
        dest.writeString(createTimeStr);
        dest.writeByte((byte) (isSilence ? 1 : 0));
        dest.writeByte((byte) (isBlack ? 1 : 0));
        // silenceMsg and vip come after isBlack here and in the constructor; a new field belongs
        // at the end of both lists together.
        dest.writeString(silenceMsg);
        dest.writeInt(vip);
    }
}
