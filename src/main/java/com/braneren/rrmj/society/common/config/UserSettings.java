/*
 * Holds user, tutorial, event-count, ad and notice settings from the common preference file in one
 * static instance. init creates the instance if needed, binds the file and copies every stored
 * value into fields. It must run before any static accessor, because they all dereference
 * instance. After that, reads come from the cached fields and never go back to preferences.
 * Setters and mark methods write a key only when the value really changes, so repeated calls cost
 * no disk writes.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * 应用程序 用户相关Settings配置类(保存类型多样)
 */
@SuppressWarnings("unchecked")
public class UserSettings extends PreferenceStore {

    protected static UserSettings instance = null;

    public static UserSettings getInstance() { return instance;}

    public static void init(Context context) {
        // The instance is reused on a second init, and since initPreferences keeps the first file,
        // a repeat call only reloads the fields from it.
        if (instance == null) instance = new UserSettings();
        instance.initPreferences(context, "common");
        // Most tutorial and prompt flags default to true, so a fresh install treats every screen
        // as not yet seen.
        instance.focusNoticeDialogShow = instance.getBoolean("focus_notice_dialog_show", true);
        //用户配置
        instance.mobile = instance.getString("user_mobile", "");
        instance.password = instance.getString("user_pwd", "");
        instance.userId = instance.getString("user_id", "");
        instance.loginToken = instance.getString("login_token", "");
        instance.appToken = instance.getString("app_token", "");
        instance.updateTime = instance.getLong("update_time", 0);
        //教程显示
        instance.firstGoInfo = instance.getBoolean("user_first_go_info", true);
        instance.firstGoDynamic = instance.getBoolean("user_first_go_dynamic", true);
        instance.firstGoCommunity = instance.getBoolean("user_first_go_community", true);
        instance.firstGoTvPlay = instance.getBoolean("user_first_go_tvplay", true);
        instance.firstGoMainNewest = instance.getBoolean("user_first_go_mainnewest", true);
        // Key strings are read and written exactly as spelled, including user_frist_go_subscribe
        // and user_traget_url; changing one on only the read or the write side would lose values
        // already stored.
        instance.firstGoSubscribe = instance.getBoolean("user_frist_go_subscribe", true);
        instance.firstGoVideoDetail = instance.getBoolean("user_frist_go_video_detail", true);
        //事件统计
        instance.clickEventNumber = instance.getInt("user_click_event_number");
        instance.clickEventTotal = instance.getInt("user_click_event_number");
        instance.ugcEventNumber = instance.getInt("user_ugc_event_number");
        instance.clfyEventShown = instance.getBoolean("user_clfy_event_number", true);
        instance.newsEventNumber = instance.getInt("user_news_event_number");
        instance.newsEventInfo = instance.getBoolean("user_news_event_info", true);
        instance.ugcEventInfo = instance.getBoolean("user_ugc_event_info", true);
        instance.firstMeijuInfo = instance.getBoolean("user_first_meiju_info", true);
        instance.firstSettingInfo = instance.getBoolean("user_first_seeting_info", true);
        instance.firstSettingNumber = instance.getInt("user_first_seeting_numner");
        /*广告配置*/
        instance.adType = instance.getString("user_ad_type", "");
        instance.adTitle = instance.getString("user_ad_title", "");
        instance.adCgId = instance.getLong("user_ad_cg_id", 0);
        instance.adPosName = instance.getString("user_ad_pos_name", "");
        instance.adImUrl = instance.getString("user_ad_imurl", "");
        instance.adTgUrl = instance.getString("user_ad_tgurl", "");
        // adPosId is a long but is read with getInt, so the stored entry must be an int.
        instance.adPosId = instance.getInt("user_ad_pos_id");
        instance.adAdkType = instance.getString("user_ad_adk_type", "");
        instance.adSq = instance.getInt("user_ad_sq");
        instance.adId = instance.getLong("user_ad_id", 0);
        instance.firstMainInfo = instance.getBoolean("user_main", true);
        //跳转路径
        instance.targetUrl = instance.getString("user_traget_url", "");
        //闪屏广告点击
        instance.launchClickNumber = instance.getInt("launch_click_number");
        instance.launchClickInfo = instance.getBoolean("launch_click_info", true);
        instance.launchClickStart = instance.getString("launch_click_start", "");
        //首页下载提示
        instance.firstDownloadInfo = instance.getBoolean("user_first_download_info", true);
        instance.firstCategory = instance.getBoolean("user_first_category", true);
        //记录播放日志缓存
        instance.playTimeRecordList = instance.getString("play_time_record_list", "");
        //首页的公告ID
        instance.indexNoticeId = instance.getLong("index_notice_id", 0);
        //是否关闭首页公告
        instance.closeTopNotice = instance.getBoolean("is_close_top_notice", false);
    }
    
    public boolean focusNoticeDialogShow = true;
    /**
     * 记录播放日志缓存
     */
    public String playTimeRecordList = "";
    /**
     * 获取用户密码
     */
    public static String getUserPassword() {
        // Returns the password copied at init, not a fresh read; before init the null instance
        // makes this throw.
        return instance.password;
    }

    /**
     * 是否第一次进入INFO页面
     */
    private boolean firstGoInfo = true;
    /**
     * Sets the flag to false and stores it on the first call only; once it is false, later calls
     * do nothing, and nothing here sets it back to true.
     */
    public static void markFirstGoInfoShown() {
        if(instance.firstGoInfo){
            instance.firstGoInfo = false;
            instance.putBoolean("user_first_go_info", instance.firstGoInfo);
        }
    }
    
    /**
	 * 第一次进入动态
	 */
	private boolean firstGoDynamic = true;
	/**
	 * Reports the cached flag, which stays true until markFirstGoDynamicShown runs once, in this
	 * process or an earlier one.
	 */
	public static boolean isFirstGoDynamic() {
		return instance.firstGoDynamic;
	}
	public static void markFirstGoDynamicShown() {
		if(instance.firstGoDynamic){
            instance.firstGoDynamic = false;
            instance.putBoolean("user_first_go_dynamic", instance.firstGoDynamic);
        }
	}
	
	/**
	 * 第1次进入美剧直播
	 */
	private boolean firstGoMainNewest = true;
	public static void markFirstGoMainNewestShown() {
		if (instance.firstGoMainNewest) {
			instance.firstGoMainNewest = false;
			instance.putBoolean("user_first_go_mainnewest", instance.firstGoMainNewest);
		}
	}
	
	/**
     * 第一次进入我的关注
     */
    private boolean firstGoSubscribe = true;
    public static void markFirstGoSubscribeShown() {
        if(instance.firstGoSubscribe){
            instance.firstGoSubscribe = false;
            instance.putBoolean("user_frist_go_subscribe", instance.firstGoSubscribe);
        }
    }
    
    /**
     * 第一次进VideoDetail
     */
    private boolean firstGoVideoDetail = true;
    public static void markFirstGoVideoDetailShown() {
        if (instance.firstGoVideoDetail) {
            instance.firstGoVideoDetail = false;
            instance.putBoolean("user_frist_go_video_detail", instance.firstGoVideoDetail);
        }
    }
    /**
     * Cached flag, false for good once markFirstGoVideoDetailShown has run.
     */
    public static boolean isFirstGoVideoDetail() {
        return instance.firstGoVideoDetail;
    }
    
    /**
     * 第一次进入社区
     */
    private boolean firstGoCommunity = true;
    public static void markFirstGoCommunityShown() {
        if(instance.firstGoCommunity){
            instance.firstGoCommunity = false;
            instance.putBoolean("user_first_go_community", instance.firstGoCommunity);
        }
    }
    
    /**
     * 第一次进入美剧专区
     */
    private boolean firstGoTvPlay = true;
    public static boolean isFirstGoTvPlay() {
        return instance.firstGoTvPlay;
    }
    public static void markFirstGoTvPlayShown() {
        if(instance.firstGoTvPlay){
            instance.firstGoTvPlay = false;
            instance.putBoolean("user_first_go_tvplay", instance.firstGoTvPlay);
        }
    }
    
    /** 第1次进入设置 */
    private boolean firstSettingInfo = true;
    public static void markFirstSettingInfoShown() {
    	if (instance.firstSettingInfo) {
    		instance.firstSettingInfo = false;
    		instance.putBoolean("user_first_seeting_info", instance.firstSettingInfo);
    	}
    }

    private boolean firstMeijuInfo = true;

    private int firstSettingNumber = 0;

    private boolean clfyEventShown = true;
    /**
     * clickEventCount has no preference key and init does not read it, so it starts at 0 in every
     * new instance.
     */
    public int clickEventCount = 0;
    private int clickEventNumber = 0;
    private int clickEventTotal = 0;
    /*===========================UGC事件统计===================*/
    private int ugcEventNumber = 0;
    /*===========================新闻事件统计===================*/
    private int newsEventNumber = 0;
    private boolean newsEventInfo = true;
    private boolean ugcEventInfo = true;


    private boolean firstMainInfo = true;

    /**
     * 跳转路径
     */
    public String targetUrl = "";

    /**
     * 闪屏广告点击
     */
    private int launchClickNumber = 0;
    private boolean launchClickInfo = true;
    private String launchClickStart = "";

    /**
     * Public flags like this one can be assigned directly, which changes only the cache; their
     * static setters also store the new value.
     */
    public boolean firstDownloadInfo = true;

    private boolean firstCategory = true;

    public long indexNoticeId = 0;
    public boolean closeTopNotice = false;

    private String mobile = "";
    private String password = "";
    private String userId = "";
    private String loginToken = "";
    private String appToken = "";
    private long updateTime = 0;
    private String adType = "";
    private String adTitle = "";
    private long adCgId = 0;
    private String adPosName = "";
    private String adImUrl = "";
    private String adTgUrl = "";
    private long adPosId = 0;
    private String adAdkType = "";
    private int adSq = 0;
    private long adId = 0;

    public static void setFirstDownloadInfo(boolean firstDownloadInfo) {
        // Writes only on change: with the flag true, setFirstDownloadInfo(false) stores false, and
        // a second identical call makes no write.
        if (instance.firstDownloadInfo != firstDownloadInfo) {
            instance.firstDownloadInfo = firstDownloadInfo;
            instance.putBoolean("user_first_download_info", instance.firstDownloadInfo);
        }
    }

    public static void setCloseTopNotice(boolean closeTopNotice) {
        if (instance.closeTopNotice != closeTopNotice) {
            instance.closeTopNotice = closeTopNotice;
            instance.putBoolean("is_close_top_notice", instance.closeTopNotice);
        }
    }

    public static void setIndexNoticeId(long indexNoticeId) {
        // Same change-only write for the notice id, stored as a long; setting 5 twice writes once.
        if (instance.indexNoticeId != indexNoticeId) {
            instance.indexNoticeId = indexNoticeId;
            instance.putLong("index_notice_id", instance.indexNoticeId);
        }
    }

    public static void setPlayTimeRecordList(String playTimeRecordList) {
        // Compares with equals on the cached string, which init loads with an empty-string
        // fallback, and stores only a different value.
        if (!instance.playTimeRecordList.equals(playTimeRecordList)) {
            instance.playTimeRecordList = playTimeRecordList;
            instance.putString("play_time_record_list", instance.playTimeRecordList);
        }
    }

    public static void setTargetUrl(String target) {
        // Null or empty targets become an empty string, so the cached field stays non-null and the
        // equals below stays valid; setTargetUrl(null) while targetUrl is empty makes no write.
        if (TextUtils.isEmpty(target)) target = "";
        if (!instance.targetUrl.equals(target)) {
            instance.targetUrl = target;
            instance.putString("user_traget_url", target);
        }
    }
}
