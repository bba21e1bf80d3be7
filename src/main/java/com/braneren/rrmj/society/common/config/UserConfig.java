/*
 * Keeps the signed-in user's profile and tokens in one shared object mirrored into a preference
 * store named "userInfo". init loads every field from the store and sets the app-wide login flag
 * from whether a token is present. updateFrom copies a UserInfoParcel into the fields, clear
 * blanks them, and toParcel turns the fields back into a parcel. The setters share one pattern:
 * turn null or empty strings into "", compare with the current field, and only on a change update
 * the field and write it to the store. They all go through the shared instance, so init or
 * getInstance must run first.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.RegExValidator;

/**
 * 用户配置库
 */
public final class UserConfig extends PreferenceStore {

    /**
     * Used by every static setter; created by init or lazily by getInstance.
     */
    private static UserConfig instance = null;

    public String headImgUrl = "";
    private int replyCount = 0;
    private int articleCount = 0;
    private int favoriteCount = 0;
    public int silverCount = 0;
    public String roleInfo = "";
    /**
     * Not touched by updateFrom; only setPassword and clear change it.
     */
    public String password = "";

    private String nickName = "";
    public String token = "";
    public String anonymousToken = "";
    public String signature = "";
    public String avatar = "";
    public String city = "";
    public String birthday = "";
    /**
     * Starts at -1, but init reads it back with a default of 0 when nothing is stored, and 0 is
     * the value getId treats as having no user id.
     */
    public long id = -1;
    public long anonymousId = -1;
    public int sex = 1;
    private long createTime = 0;
    public int level = 0;
    private int focusCount = 0;
    private int fansCount = 0;
    public boolean isConfirmed = false;
    public String confirmInfo = "";
    private String bgImgUrl = "";
    public String intro = "";
    public String email = "";
    public boolean hasSignIn = false;
    public boolean isSilence = false;
    public boolean isBlack = false;
    public String mobile = "";
    private String levelStr = "";
    /**
     * updateFrom keeps the stored value when the parcel carries an empty one.
     */
    private String loginFrom = "";
    private String wmSign = "";
    public int signinNum = 0;

    public int vip = 0;
    public boolean isLocked = false;
    public String silenceMsg = "";

    public UserConfig() {

    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new UserConfig();
        }
        // Must come before the reads, since every get call reads from this store.
        instance.initPreferences(context, "userInfo");
        instance.headImgUrl = instance.getString("headImgUrl", "");
        instance.replyCount = instance.getInt("replyCount");
        instance.articleCount = instance.getInt("articleCount");
        instance.favoriteCount = instance.getInt("favorite_count");
        instance.silverCount = instance.getInt("silverCount");
        instance.roleInfo = instance.getString("roleinfo", "");
        instance.password = instance.getString("password", "");

        instance.nickName = instance.getString("nick_name", "");
        instance.token = instance.getString("token", "");
        instance.anonymousToken = instance.getString("anonymous_token", "");
        instance.signature = instance.getString("signature", "");
        instance.avatar = instance.getString("avatar", "");
        instance.city = instance.getString("city", "");
        instance.birthday = instance.getString("birthday", "");
        // Default 0 rather than the field's -1, so on a fresh store id reads 0 and getId returns
        // anonymousId.
        instance.id = instance.getLong("id", 0);
        instance.anonymousId = instance.getLong("anonymousid", 0);

        instance.sex = instance.getInt("sex");
        instance.createTime = instance.getLong("createTime", 0);

        instance.level = instance.getInt("level");
        instance.focusCount = instance.getInt("focus_count");
        instance.fansCount = instance.getInt("fans_count");
        instance.isConfirmed = instance.getBoolean("is_confirmed", false);
        instance.confirmInfo = instance.getString("confirm_info", "");
        instance.bgImgUrl = instance.getString("bg_img_url", "");
        instance.intro = instance.getString("intro", "");
        instance.email = instance.getString("email", "");
        instance.hasSignIn = instance.getBoolean("has_signin", false);
        instance.isSilence = instance.getBoolean("is_silence", false);
        instance.isBlack = instance.getBoolean("is_black", false);
        instance.mobile = instance.getString("mobile", "");
        instance.levelStr = instance.getString("levelstr", "");
        instance.loginFrom = instance.getString("loginfrom", "");
        instance.wmSign = instance.getString("wmSign", "");
        // The key is spelled singn_num, matching what setSigninNum writes; both must stay the same
        // or the count is lost between launches.
        instance.signinNum = instance.getInt("singn_num");
        instance.vip = instance.getInt("vip");
        instance.silenceMsg = instance.getString("silenceMsg", "");
        // The login flag is derived, not stored: after clear writes an empty token, the next init
        // starts with isLoggedIn false.
        if (TextUtils.isEmpty(instance.token)) {
            CApplication.isLoggedIn = false;
        } else {
            CApplication.isLoggedIn = true;
        }
    }

    /**
     * Creates a bare object when none exists but neither opens the store nor loads values; only
     * init does that.
     */
    public static UserConfig getInstance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    /**
     * Marks the user logged in first, then sends each parcel field through its setter, so only
     * changed values are written to the store.
     */
    public final void updateFrom(UserInfoParcel userInfoParcel) {
        CApplication.isLoggedIn = true;
        setNickName(userInfoParcel.getNickName());
        // An empty token in the parcel keeps the current one, so a profile refresh that carries no
        // token does not leave the user logged out at the next init.
        if (!TextUtils.isEmpty(userInfoParcel.getToken())) {
            setToken(userInfoParcel.getToken());
        }
        setWmSign(userInfoParcel.getWmSign());
        setAvatar(userInfoParcel.getHeadImgUrl());
        setRoleInfo(userInfoParcel.getRoleInfo());
        setCity(userInfoParcel.getCity());
        setBirthday(userInfoParcel.getBirthday());

        // The id is replaced every time, so a parcel with id 0 makes getId fall back to
        // anonymousId.
        setId(userInfoParcel.getId());
        setSex(userInfoParcel.getSex());
        setCreateTime(userInfoParcel.getCreateTime());
        setLevel(userInfoParcel.getLevel());
        setSignature(userInfoParcel.getSign());
        setFocusCount(userInfoParcel.getFocusCount());
        setFansCount(userInfoParcel.getFansCount());
        setFavoriteCount(userInfoParcel.getFavoriteCount());
        setConfirmed(userInfoParcel.isConfirmed());
        setConfirmInfo(userInfoParcel.getConfirmInfo());
        setBgImgUrl(userInfoParcel.getBgImgUrl());
        setIntro(userInfoParcel.getIntro());
        setEmail(userInfoParcel.getEmail());
        setHasSignIn(userInfoParcel.isHasSignIn());
        setSilverCount(userInfoParcel.getSilverCount());
        setSilence(userInfoParcel.isSilence());
        setBlack(userInfoParcel.isBlack());
        setMobile(userInfoParcel.getMobile());
        // levelStr has no setter, so the same normalise, compare and store steps are done inline
        // here.
        String levelStr = userInfoParcel.getLevelStr();
        if (TextUtils.isEmpty(levelStr)) {
            levelStr = "";
        }
        if (!instance.levelStr.equals(levelStr)) {
            instance.levelStr = levelStr;
            instance.putString("levelstr", levelStr);
        }
        setHeadImgUrl(userInfoParcel.getHeadImgUrl());
        setReplyCount(userInfoParcel.getReplyCount());
        setArticleCount(userInfoParcel.getArticleCount());
        setFavoriteCount(userInfoParcel.getFavoriteCount());
        // As with the token, an empty login source keeps the stored one.
        if (!TextUtils.isEmpty(userInfoParcel.getLoginFrom())) {
            setLoginFrom(userInfoParcel.getLoginFrom());
        }
        setSilverCount(userInfoParcel.getSilverCount());
        setSilenceMsg(userInfoParcel.getSilenceMsg());
        // vip is assigned and written on every call, with no change check.
        vip = userInfoParcel.getVip();
        putInt("vip", vip);

        //设置UserID
        CrashReport.setUserId(userInfoParcel.getToken());
    }

    /**
     * Resets the profile and clears the login flag. anonymousToken and anonymousId are left
     * untouched, so afterwards getActiveToken and getId fall back to them: with id set to 0 and
     * anonymousId 42, getId returns 42.
     */
    public final void clear() {
        CApplication.isLoggedIn = false;
        setNickName("");
        setWmSign("");
        setToken("");
        setSignature("");
        setAvatar("");
        setCity("");
        setBirthday("");
        setId(0);
        setSex(0);
        setCreateTime(0);
        setPassword("");
        setLevel(0);
        setFocusCount(0);
        setFansCount(0);
        setConfirmed(false);
        setConfirmInfo("");
        setBgImgUrl("");
        setIntro("");
        setEmail("");
        setHasSignIn(false);
        setSilverCount(0);
        setSilence(false);
        setBlack(false);
        setMobile("");
        setHeadImgUrl("");
        setReplyCount(0);
        setFavoriteCount(0);
        setArticleCount(0);
        setSilverCount(0);
        setRoleInfo("roleinfo");
        setLoginFrom("");
        setSigninNum(0);
        vip = 0;
        putInt("vip", 0);
        setSilenceMsg("");
    }

    /**
     * Builds a new parcel from the in-memory fields only, with no store reads, so it reflects the
     * last init, updateFrom or setter call. The nick name, wmSign and login source are passed as
     * "" when empty.
     */
    public final UserInfoParcel toParcel() {
        UserInfoParcel parcel = new UserInfoParcel();
        parcel.setNickName(getNickName());
        parcel.setWmSign(getWmSign());
        parcel.setToken(token);
        parcel.setAnonymousToken(anonymousToken);
        parcel.setHeadImgUrl(headImgUrl);
        parcel.setRoleInfo(roleInfo);
        parcel.setCity(city);
        parcel.setBirthday(birthday);

        parcel.setId(id);
        parcel.setAnonymousID(anonymousId);
        parcel.setSex(sex);
        parcel.setCreateTime(createTime);
        parcel.setLevel(level);
        parcel.setSign(signature);
        parcel.setFocusCount(focusCount);
        parcel.setFansCount(fansCount);
        parcel.setFavoriteCount(favoriteCount);
        parcel.setIsConfirmed(isConfirmed);
        parcel.setConfirmInfo(confirmInfo);
        parcel.setBgImgUrl(bgImgUrl);
        parcel.setIntro(intro);
        parcel.setEmail(email);
        parcel.setHasSignIn(true);
        parcel.setSilverCount(silverCount);
        parcel.setIsSilence(isSilence);
        parcel.setIsBlack(isBlack);
        parcel.setMobile(mobile);
        parcel.setLevelStr(levelStr);
        parcel.setHeadImgUrl(headImgUrl);
        parcel.setReplyCount(replyCount);
        parcel.setArticleCount(articleCount);
        parcel.setFavoriteCount(favoriteCount);
        parcel.setLoginFrom(TextUtils.isEmpty(loginFrom) ? "" : loginFrom);
        parcel.setSilverCount(silverCount);
        parcel.setSilenceMsg(silenceMsg);
        parcel.setVip(vip);
        return parcel;
    }

    /**
     * The compare-then-store pattern used by all setters below: a call with the value already held
     * writes nothing.
     */
    private static void setReplyCount(int replyCount) {
        if (instance.replyCount != replyCount) {
            instance.replyCount = replyCount;
            instance.putInt("replyCount", replyCount);
        }
    }

    private static void setArticleCount(int articleCount) {
        if (instance.articleCount != articleCount) {
            instance.articleCount = articleCount;
            instance.putInt("articleCount", articleCount);
        }
    }

    /**
     * Null and empty both become "", so this setter only ever assigns a non-null value to the
     * field.
     */
    private static void setRoleInfo(String roleInfo) {
        if (TextUtils.isEmpty(roleInfo)) {
            roleInfo = "";
        }
        if (!instance.roleInfo.equals(roleInfo)) {
            instance.roleInfo = roleInfo;
            instance.putString("roleinfo", roleInfo);
        }
    }

    private static void setLoginFrom(String loginFrom) {
        if (TextUtils.isEmpty(loginFrom)) {
            loginFrom = "";
        }
        if (!instance.loginFrom.equals(loginFrom)) {
            instance.loginFrom = loginFrom;
            instance.putString("loginfrom", loginFrom);
        }
    }

    private static void setIntro(String intro) {
        if (TextUtils.isEmpty(intro)) {
            intro = "";
        }
        if (!instance.intro.equals(intro)) {
            instance.intro = intro;
            instance.putString("intro", intro);
        }
    }

    private static void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        if (!instance.email.equals(email)) {
            instance.email = email;
            instance.putString("email", email);
        }
    }

    private static void setBgImgUrl(String bgImgUrl) {
        if (TextUtils.isEmpty(bgImgUrl)) {
            bgImgUrl = "";
        }
        if (!instance.bgImgUrl.equals(bgImgUrl)) {
            instance.bgImgUrl = bgImgUrl;
            instance.putString("bg_img_url", bgImgUrl);
        }
    }

    private static void setConfirmInfo(String confirmInfo) {
        if (TextUtils.isEmpty(confirmInfo)) {
            confirmInfo = "";
        }
        if (!instance.confirmInfo.equals(confirmInfo)) {
            instance.confirmInfo = confirmInfo;
            instance.putString("confirm_info", confirmInfo);
        }
    }

    private static void setConfirmed(boolean isConfirmed) {
        if (instance.isConfirmed != isConfirmed) {
            instance.isConfirmed = isConfirmed;
            instance.putBoolean("is_confirmed", isConfirmed);
        }
    }

    /**
     * Public, unlike most setters, so the sign-in flag can be changed without a full updateFrom.
     */
    public static void setHasSignIn(boolean hasSignIn) {
        if (instance.hasSignIn != hasSignIn) {
            instance.hasSignIn = hasSignIn;
            instance.putBoolean("has_signin", hasSignIn);
        }
    }

    private static void setFocusCount(int focusCount) {
        if (instance.focusCount != focusCount) {
            instance.focusCount = focusCount;
            instance.putInt("focus_count", focusCount);
        }
    }

    private static void setFansCount(int fansCount) {
        if (instance.fansCount != fansCount) {
            instance.fansCount = fansCount;
            instance.putInt("fans_count", fansCount);
        }
    }

    private static void setFavoriteCount(int favoriteCount) {
        if (instance.favoriteCount != favoriteCount) {
            instance.favoriteCount = favoriteCount;
            instance.putInt("favorite_count", favoriteCount);
        }
    }

    private static void setLevel(int level) {
        if (instance.level != level) {
            instance.level = level;
            instance.putInt("level", level);
        }
    }

    /**
     * Public, unlike most setters; null or empty input stores "".
     */
    public static void setPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            password = "";
        }
        if (!instance.password.equals(password)) {
            instance.password = password;
            instance.putString("password", password);
        }
    }

    private static void setSex(int sex) {
        if (instance.sex != sex) {
            instance.sex = sex;
            instance.putInt("sex", sex);
        }
    }

    private static void setCreateTime(long createTime) {
        if (instance.createTime != createTime) {
            instance.createTime = createTime;
            instance.putLong("createTime", createTime);
        }
    }

    private static void setNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        if (!instance.nickName.equals(nickName)) {
            instance.nickName = nickName;
            instance.putString("nick_name", nickName);
        }
    }

    /**
     * Reports "" for null as well as empty, so callers need no null check.
     */
    public final String getNickName() {
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    /**
     * Public so the token can be set on its own; passing null or "" stores "", which the next init
     * reads as logged out.
     */
    public static void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        if (!instance.token.equals(token)) {
            instance.token = token;
            instance.putString("token", token);
        }
    }

    // 未登录时使用匿名 token
    public final String getActiveToken(){
        // Example: a token of "" with a null anonymousToken gives ""; a token of "abc" is returned
        // whatever the anonymous token holds.
        if(StringUtils.isEmpty(token))
            return StringUtils.emptyIfNull(anonymousToken);
        return token;
    }

    /**
     * An id of 0 is the value init defaults to and clear writes, so the anonymous id is returned
     * instead; any other id, including -1 on an object init never loaded, is returned as is.
     */
    public final long getId() {
        if(id == 0)
            return anonymousId;
        return id;
    }

    private static void setSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            signature = "";
        }
        if (!instance.signature.equals(signature)) {
            instance.signature = signature;
            instance.putString("signature", signature);
        }
    }

    private static void setHeadImgUrl(String headImgUrl) {
        if (TextUtils.isEmpty(headImgUrl)) {
            headImgUrl = "";
        }
        if (!instance.headImgUrl.equals(headImgUrl)) {
            instance.headImgUrl = headImgUrl;
            instance.putString("headImgUrl", headImgUrl);
        }
    }

    private static void setSilenceMsg(String silenceMsg) {

        if (TextUtils.isEmpty(silenceMsg)) {
            silenceMsg = "";
        }

        if (!instance.silenceMsg.equals(silenceMsg)) {
            instance.silenceMsg = silenceMsg;
            instance.putString("silenceMsg", silenceMsg);
        }
    }

    private static void setAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        if (!instance.avatar.equals(avatar)) {
            instance.avatar = avatar;
            instance.putString("avatar", avatar);
        }
    }

    private static void setCity(String city) {
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (!instance.city.equals(city)) {
            instance.city = city;
            instance.putString("city", city);
        }
    }

    private static void setBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            birthday = "";
        }
        if (!instance.birthday.equals(birthday)) {
            instance.birthday = birthday;
            instance.putString("birthday", birthday);
        }
    }

    private static void setId(long id) {
        if (instance.id != id) {
            instance.id = id;
            instance.putLong("id", id);
        }
    }

    /**
     * Negative counts are stored as 0: a call with -5 while the current count is 3 stores 0. The
     * change check compares the raw input, before it is clamped.
     */
    public static void setSilverCount(int silverCount) {
        if (instance.silverCount != silverCount) {
            if (silverCount <= 0) {
                silverCount = 0;
            }
            instance.silverCount = silverCount;
            instance.putInt("silverCount", silverCount);
        }
    }

    private static void setSilence(boolean isSilence) {
        if (instance.isSilence != isSilence) {
            instance.isSilence = isSilence;
            instance.putBoolean("is_silence", isSilence);
        }
    }

    private static void setBlack(boolean isBlack) {
        if (instance.isBlack != isBlack) {
            instance.isBlack = isBlack;
            instance.putBoolean("is_black", isBlack);
        }
    }

    private static void setMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        }
        if (!instance.mobile.equals(mobile)) {
            instance.mobile = mobile;
            instance.putString("mobile", mobile);
        }
    }

    /**
     * Null or empty is invalid; otherwise the answer is whatever RegExValidator.isNumeric returns
     * for the string.
     */
    public final boolean isMobileValid() {
        if ((mobile == null) || (mobile.equals(""))) {
            return false;
        }
        if (RegExValidator.isNumeric(mobile)) {
            return true;
        }
        return false;
    }

    public final String getWmSign() {
        return TextUtils.isEmpty(wmSign) ? "" : wmSign;
    }

    private static void setWmSign(String wmSign) {
        if (TextUtils.isEmpty(wmSign)) {
            wmSign = "";
        }
        if (!instance.wmSign.equals(wmSign)) {
            instance.wmSign = wmSign;
            instance.putString("wmSign", wmSign);
        }
    }

    /**
     * Stored under singn_num, the key init reads back.
     */
    public static void setSigninNum(int signinNum) {
        if (instance.signinNum != signinNum) {
            instance.signinNum = signinNum;
            instance.putInt("singn_num", signinNum);
        }
    }

    /**
     * Updates the shared instance and then this object. Unlike the other string setters, it stores
     * the input as given, with no normalising and no change check, and it writes only while the
     * current anonymous token is non-null.
     */
    public final void setAnonymousToken(String anonymousToken) {
        if (instance.anonymousToken != null) {
            instance.anonymousToken = anonymousToken;
            instance.putString("anonymous_token", anonymousToken);

            this.anonymousToken = anonymousToken;
        }
    }
}
