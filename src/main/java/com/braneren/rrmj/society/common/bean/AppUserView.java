/*
 * Holds one user's profile, account bindings, counters and moderation flags, with most fields
 * preset to empty strings, zero or false so that reading them gives a value rather than null.
 * Apart from plain getters and setters, four methods derive display values. getLevelByScore maps a
 * score to a level from 1 to 15, and getLevelName turns the stored level into a title string.
 * getHeadImgUrlStr picks an avatar path, and getContinuousStr builds a sign-in streak message. The
 * stored level and score are independent and nothing here computes one from the other, so a caller
 * that wants them consistent must pass the score to getLevelByScore and store the result with
 * setLevel.
 */
package com.braneren.rrmj.society.common.bean;

import android.text.TextUtils;

/**
 * 用户信息
 */
public class AppUserView extends TimeInfoParcel {
    private String loginName = "";          //用户名

    private String userCode = "";           //用户编号

    private String email = "";              //用户邮箱

    private String nickName = "";           //用户昵称

    private String city = "";               //城市

    private String birthday = "";           //生日

    /**
     * Starts null, unlike most string fields here, which start empty, so readers of getToken must
     * check for null.
     */
    private String token;                   //令牌

    private Integer sex = 0;                //性别

    private String sign = "";               //个性签名

    private String intro = "";              //介绍

    private String confirmInfo = "";        //认证信息

    private String headImgUrl = "";         //头像

    private String bgImgUrl = "";           //背景

    /**
     * Starts null, unlike the counters around it, so getLevelName returns an empty string until
     * setLevel is called. getLevelByScore returns a level but never stores it here.
     */
    private Integer level;                 //等级

    private Integer score = 0;              //积分

    private String roleInfo = "";           //角色信息

    private Boolean isConfirmed = false;   //是否认证

    private String qqAcount = "";           //qq账号

    /**
     * This field and the two after it start null, while qqAcount and yixinAccount start empty, so
     * code that tests account fields must treat both null and empty as possible values.
     */
    private String weixinAccount;           //微信账号

    private String sinaWeiboAccount;        //新浪微博账号

    private String qqWeiboAccount;          //qq微博账号

    private String yixinAccount = "";       //易信账号

    private String registerFrom = "";       //注册来源

    private Integer seriesCount = 0;        //关注的剧集数

    private Integer focusCount = 0;          //关注的人数

    private Integer fansCount = 0;           //粉丝数

    private Integer favoriteCount = 0;       //收藏数

    private Integer replyCount = 0;          //回复数

    private Integer articleCount = 0;         //文章发布数

    private Boolean isFocused = false;        //是否已关注

    private Long unreadMsgCount = 0L;         //未读消息数

    private Integer jhCount = 0;

    /**
     * Defaults to true, not false, so a newly built object reads as already signed in today until
     * setHasSignIn says otherwise.
     */
    private Boolean hasSignIn = true;         //用户今天是否签到了

    private Long continuousDay = 0L;        //连续签到天数

    private Boolean isSilence = false;        //用户是否被禁言

    private Boolean isBlack = false;          //用户是否被拉黑

    private Integer receiveLimit = 1;

    private Integer silverCount = 0;        //银币

    private String mobile = "";             //手机号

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    /**
     * The only setter in the class that normalizes null: a null city is stored as an empty string,
     * so getCity never returns null. Every other setter stores its argument as given, null
     * included.
     */
    public void setCity(String city) {
        if (city == null) {
            this.city = "";
        } else {
            this.city = city;
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    /**
     * Returns the boxed value, which is false by default but becomes null after
     * setIsConfirmed(null); unboxing that in a condition throws NullPointerException.
     */
    public Boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }

    public Integer getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(Integer seriesCount) {
        this.seriesCount = seriesCount;
    }

    public Integer getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(Integer focusCount) {
        this.focusCount = focusCount;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(String confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Checks the thresholds from highest to lowest and returns the first level whose minimum the
     * score reaches, so each level covers the range from its threshold up to the next one. For
     * example, 15999 fails 16000 but passes 10000 and gives 7, 200 gives 2, and 199, zero or a
     * negative score gives 1. It reads only its argument, not the score field, and stores nothing.
     * A null argument throws NullPointerException when it is unboxed for the first comparison.
     */
    public Integer getLevelByScore(Integer score) {
        if (score >= 100000) {
            return 15;
        } else if (score >= 80000) {
            return 14;
        } else if (score >= 64000) {
            return 13;
        } else if (score >= 51000) {
            return 12;
        } else if (score >= 40000) {
            return 11;
        } else if (score >= 30000) {
            return 10;
        } else if (score >= 22000) {
            return 9;
        } else if (score >= 16000) {
            return 8;
        } else if (score >= 10000) {
            return 7;
        } else if (score >= 6000) {
            return 6;
        } else if (score >= 3000) {
            return 5;
        } else if (score >= 1600) {
            return 4;
        } else if (score >= 600) {
            return 3;
        } else if (score >= 200) {
            return 2;
        } else {
            return 1;
        }
    }

    public Boolean isFocused() {
        return isFocused;
    }

    public void setIsFocused(Boolean isFocused) {
        this.isFocused = isFocused;
    }

    public Long getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(Long unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    /**
     * Maps the stored level field, not the score, to one of fifteen fixed title strings, one for
     * each level from 1 to 15. The Integer is unboxed for each == test against an int literal, so
     * the values compare by number rather than by reference. A null level or any value outside 1
     * to 15 leaves the result empty. Every if is tested even after a match, but at most one can
     * hold.
     */
    public String getLevelName() {
        String levelName = "";
        if (level != null) {
            if (level == 1) {
                levelName = "美剧菜鸟";
            }
            if (level == 2) {
                levelName = "美剧盲";
            }
            if (level == 3) {
                levelName = "邂逅美剧";
            }
            if (level == 4) {
                levelName = "美剧观众";
            }
            if (level == 5) {
                levelName = "伸手党";
            }
            if (level == 6) {
                levelName = "美剧粉";
            }
            if (level == 7) {
                levelName = "熟肉党";
            }
            if (level == 8) {
                levelName = "美剧迷";
            }
            if (level == 9) {
                levelName = "欲罢不能";
            }
            if (level == 10) {
                levelName = "美剧控";
            }
            if (level == 11) {
                levelName = "生肉党";
            }
            if (level == 12) {
                levelName = "美剧通";
            }
            if (level == 13) {
                levelName = "资深剧迷";
            }
            if (level == 14) {
                levelName = "美剧专家";
            }
            if (level == 15) {
                levelName = "美剧砖家";
            }
        }
        return levelName;
    }

    public Integer getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(Integer articleCount) {
        this.articleCount = articleCount;
    }

    /**
     * Falls back to a fixed relative default image path when headImgUrl is null, empty or ends
     * with "img/". The null test comes first so that endsWith is never called on null. Otherwise
     * every "o_" in the URL is replaced with "s_", so a path ending in o_a.jpg comes back ending
     * in s_a.jpg, and a URL without "o_" is returned unchanged. The stored field is not modified.
     */
    public String getHeadImgUrlStr() {
        if (headImgUrl == null
                || headImgUrl.endsWith("img/")
                || TextUtils.isEmpty(headImgUrl)) {
            return "../static/images/head20x20.png";
        } else {
            return headImgUrl.replace("o_", "s_");
        }
    }

    public Integer getJhCount() {
        return jhCount;
    }

    public void setJhCount(Integer jhCount) {
        this.jhCount = jhCount;
    }

    public Boolean getHasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(Boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public Long getContinuousDay() {
        return continuousDay;
    }

    public void setContinuousDay(Long continuousDay) {
        this.continuousDay = continuousDay;
    }

    /**
     * Builds a message from continuousDay using the first band it exceeds, checked from the top:
     * more than 30 days puts 30 as the reward figure in the message, more than 10 puts 15, more
     * than 3 puts 10, and 1 to 3 puts 5. The bounds are strict, so 31 days gives 30 while exactly
     * 30 gives 15, and 4 days gives 10 while 3 gives 5. A null, zero or negative count returns an
     * empty string.
     */
    public String getContinuousStr() {
        String continuousStr = "";
        if (continuousDay != null) {
            if (continuousDay > 30) {
                continuousStr = "连续签到" + continuousDay + "天,获得30经验！";
            } else if (continuousDay > 10) {
                continuousStr = "连续签到" + continuousDay + "天,获得15经验！";
            } else if (continuousDay > 3) {
                continuousStr = "连续签到" + continuousDay + "天,获得10经验！";
            } else if (continuousDay > 0) {
                continuousStr = "连续签到" + continuousDay + "天,获得5经验！";
            }
        }

        return continuousStr;
    }

    public Integer getReceiveLimit() {
        return receiveLimit;
    }

    public void setReceiveLimit(Integer receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public String getRegisterFrom() {
        return registerFrom;
    }

    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }

    public Integer getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(Integer silverCount) {
        this.silverCount = silverCount;
    }

    public Boolean getIsSilence() {
        return isSilence;
    }

    public void setIsSilence(Boolean isSilence) {
        this.isSilence = isSilence;
    }

    public Boolean getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(Boolean isBlack) {
        this.isBlack = isBlack;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
