/*
 * Routes a tap on a top image or banner to a destination described by a TopImageParcel. onClick
 * reads the parcel from the view's tag, and setParcel dispatches at once without any click.
 * dispatchClick first matches the string type, then falls back to the integer type when the string
 * is not recognised. Nothing happens when the target is empty, and exceptions such as a
 * non-numeric id are reported to ErrorReporter with the parcel text instead of escaping the click.
 * newTask is forwarded to most launches.
 */
package com.braneren.rrmj.society.common.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.RegExValidator;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopImageClickListener implements View.OnClickListener, StorageConstants {

    private AppPageProto.AppPage.Builder appPageBuilder;

    private Context context;

    private String pageCode;

    private String bannerCode;

    private long createTime;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to the browser intent and is passed to most ActivityUtils calls;
     * for the browser intent, Android requires that flag when context is not an Activity.
     */
    public boolean newTask = false;

    public TopImageClickListener(Context context) {
        this.context = context;
    }

    /**
     * The byte argument is not read; this form differs from the one-argument constructor only by
     * setting appPageBuilder to null.
     */
    public TopImageClickListener(Context context, byte initializeStatsAnalytics) {
        this.context = context;
        appPageBuilder = null;
    }

    /**
     * Stores nothing: it runs the dispatch immediately and returns this for chaining.
     */
    public final TopImageClickListener setParcel(TopImageParcel topImageParcel) {
        dispatchClick(topImageParcel);
        return this;
    }

    public final TopImageClickListener setInfo(String pageCode, String bannerCode, long createTime) {
        this.pageCode = pageCode;
        this.bannerCode = bannerCode;
        this.createTime = createTime;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not a TopImageParcel are ignored.
        if (v.getTag() instanceof TopImageParcel)
            dispatchClick((TopImageParcel) v.getTag());
    }

    private void dispatchClick(TopImageParcel mTopImageParcel) {
        new StringBuilder("mTopImageParcel.getTarget==").append(mTopImageParcel.getTarget());
        try {
            // An empty or null target skips all routing.
            if (!TextUtils.isEmpty(mTopImageParcel.getTarget())) {
                Map<String, String> extraDataMap = new HashMap<String, String>();
                extraDataMap.put("KEY_TARGET_TYPE", "" + mTopImageParcel.getType());
                extraDataMap.put("KEY_TARGET_VALUE", "" + mTopImageParcel.getTarget());
                // A null type throws NullPointerException in this string switch, and the outer
                // catch reports it.
                switch (mTopImageParcel.getType()) {
                    case "browser":
                        Uri browserUri = Uri.parse(mTopImageParcel.getTarget());
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
                        if (newTask) {
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(browserIntent);
                        break;
                    case "video":
                        // The id comes from Long.valueOf on the trimmed target; a non-numeric
                        // target throws NumberFormatException, which the outer handler reports.
                        ActivityUtils.goVideoDetail(context, Long.valueOf(mTopImageParcel.getTarget().trim()), newTask);
                        break;
                    case "album":
                        // Album is the only case that catches NumberFormatException locally, and
                        // it only prints the exception, so that failure never reaches
                        // ErrorReporter.
                        try {
                            ActivityUtils.goOfficialAlbumDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "season":
                        ActivityUtils.goTVDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()), newTask, false);
                        break;
                    case "info":
                        InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();
                        infoView4ListParcel.setId(Long.valueOf(mTopImageParcel.getTarget().trim()));
                        ActivityUtils.goNewsInfoDetailOneActivity(context, infoView4ListParcel, newTask);
                        break;
                    case "article":
                        // A numeric target opens the community article; any other target is
                        // treated as an address for the HTML activity.
                        if (RegExValidator.isNumeric(mTopImageParcel.getTarget()))
                            ActivityUtils.goCommunityArticleDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()), newTask);
                        else
                            ActivityUtils.goHtmlActivity(context, mTopImageParcel.getTarget(), newTask);
                        break;
                    case "gameCenter":
                        // The parcel target is not used here; the game center address comes from
                        // RrmjApiURLConstant.
                        ActivityUtils.goGameCenterHtmlActivity(context, RrmjApiURLConstant.getPageGameCenterURL());
                        break;
                    case "community":
                        ActivityUtils.goCommunityActivity(context);
                        break;
                    case "html":
                        // Also passes the title and image URL for the HTML page's share action.
                        ActivityUtils.goHtmlAndShareActivity(context, mTopImageParcel.getTarget(), mTopImageParcel.getTitle(), mTopImageParcel.getImgUrl(), newTask);
                        break;
                    default:
                        // 未识别的字符串类型时按数字类型跳转
                        switch (mTopImageParcel.getTypeInt()) {
                            // Cases 2, 5, 4/6, numeric 7, 9, 16 and logged-in 18 call
                            // StatsManager.release() before launching; 8 and 20 do not.
                            case 2:
                                long mStartTime = System.currentTimeMillis();
                                StatsManager.release();
                                ActivityUtils.goHtmlAndShareActivity(context, mTopImageParcel.getTarget(), mTopImageParcel.getTitle(), mTopImageParcel.getImgUrl(), newTask);
                                break;
                            // Type 5 opens the multi-item news detail, while 4 and 6 share the
                            // single-item detail.
                            case 5:
                                InfoView4ListParcel mInfoView4ListParcel5 = new InfoView4ListParcel();
                                mInfoView4ListParcel5.setId(Long.valueOf(mTopImageParcel.getTarget().trim()));
                                long mStartTime5 = System.currentTimeMillis();
                                StatsManager.release();
                                ActivityUtils.goNewsInfoDetailMultiActivity(context, mInfoView4ListParcel5, newTask);
                                break;
                            case 4:
                            case 6:
                                InfoView4ListParcel mInfoView4ListParcel6 = new InfoView4ListParcel();
                                mInfoView4ListParcel6.setId(Long.valueOf(mTopImageParcel.getTarget().trim()));
                                long mStartTime6 = System.currentTimeMillis();
                                StatsManager.release();
                                ActivityUtils.goNewsInfoDetailOneActivity(context, mInfoView4ListParcel6, newTask);
                                break;
                            case 7://跳转至社区文章
                                if (RegExValidator.isNumeric(mTopImageParcel.getTarget())) {
                                    long mStartTime7 = System.currentTimeMillis();
                                    StatsManager.release();
                                    ActivityUtils.goCommunityArticleDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()), newTask);
                                } else {
                                    ActivityUtils.goHtmlActivity(context, mTopImageParcel.getTarget(), newTask);
                                }
                                break;
                            case 8:
                                ActivityUtils.goNewsRatingRankedActivity(context, newTask);
                                break;
                            case 9://跳转至剧——TV
                                long mStartTime9 = System.currentTimeMillis();
                                StatsManager.release();
                                ActivityUtils.goTVDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()), newTask, false);
                                break;
                            case 16:
                                long mStartTime16 = System.currentTimeMillis();
                                StatsManager.release();
                                ActivityUtils.goVideoDetail(context, Long.valueOf(mTopImageParcel.getTarget().trim()), newTask);
                                break;
                            case 18:
                                // Needs both a nonzero user id and a non-empty wm sign; otherwise
                                // LoginActivity is started with key_boolean set to true and the
                                // parcel attached.
                                if (UserConfig.getInstance().id != 0
                                        && !TextUtils.isEmpty(UserConfig.getInstance().getWmSign())) {
                                    // 在链接的第一个 # 前插入用户签名参数
                                    String wmSign = "&appId=YOUR_APP_ID&userId=" + UserConfig.getInstance().id + "&sign=" + UserConfig.getInstance().getWmSign();
                                    StringBuffer sb = new StringBuffer(mTopImageParcel.getTarget());
                                    final Pattern patten = Pattern.compile("#");
                                    final Matcher matcher = patten.matcher(sb.toString());
                                    // For example, a target of a?x=1#y becomes
                                    // a?x=1&appId=…&userId=42&sign=s#y; a target with no '#' opens
                                    // unchanged, without the sign parameters.
                                    if (matcher.find()) {
                                        sb.insert(matcher.start(), wmSign);
                                    }
                                    long mStartTime17 = System.currentTimeMillis();
                                    StatsManager.release();
                                    ActivityUtils.goHtmlActivity(context, sb.toString(), newTask);
                                } else {
                                    // 未登录
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // The new-task flag is always added here, whatever newTask
                                    // holds.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("key_boolean", true);
                                    intent.putExtra("key_parcel", mTopImageParcel);
                                    context.startActivity(intent);
                                }
                                break;
                            case 20:
                                // Type 20 checks login through BaseActivity.isLogin, not through
                                // UserConfig as type 18 does.
                                if (BaseActivity.isLogin()) {
                                    ActivityUtils.goTTDBHtmlActivity(context);
                                } else {
                                    ActivityUtils.goLoginActivityAndToast(context);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Catches every exception from routing, including bad ids and null types, and reports
            // it with the parcel's toString instead of crashing the click.
            ErrorReporter.reportError(e, mTopImageParcel.toString());
        }
    }
}
