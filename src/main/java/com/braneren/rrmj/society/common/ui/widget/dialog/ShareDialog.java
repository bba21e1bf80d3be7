/*
 * Builds a share sheet as a Dialog over an Activity and handles taps on its channel buttons. A
 * constructor picks one of two layouts and inflates it through setupDialog. Callers then fill the
 * share data with the chained setters and the public shareType and targetId fields. onClick maps
 * each channel button to a SHARE_MEDIA value and a channel name kept in shareChannel, and
 * dismisses the dialog. The copy button instead puts shareUrl on the clipboard, tells
 * channelListener, and, for a logged-in user, posts a share record to a server callback chosen by
 * shareType.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.share.helper.ShareHelper;
import com.braneren.rrmj.society.common.share.view.ShareViewContract;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import java.util.Map;

/**
 * 分享的dialog
 */

public final class ShareDialog implements View.OnClickListener, ShareViewContract {
    /**
     * Host Activity set by setupDialog; used for inflation, app-install checks, the clipboard
     * service and as the context of the report request.
     */
    public        Activity            activity;
    /**
     * Public so callers can show it; the click handlers here only dismiss it.
     */
    public        Dialog              dialog;
    public        OnShareListener     shareListener;
    /**
     * Called only from the copy button, with "COPY" as the channel; may be null.
     */
    public        OnChannelSelectListener channelListener;
    private       LinearLayout        linearLayout;
    private       LinearLayout        mLlContent;
    private       ImageView           mDivider;
    /**
     * When true, the dialog is centered with a transparent content area and white labels;
     * otherwise the default layout sits at the bottom of the window.
     */
    public        boolean             fullWidth;
    private       TextView            mTvCirclePenyouquan;
    private       TextView            mTvCircleWeibo;
    private       TextView            mTvCircleWeixin;
    private       TextView            mTvCircleQQ;
    private       TextView            mTvCircleQQZone;
    private       TextView            cancelButton;
    private       ImageButton         closeButton;
    private       String              title;
    private       String              content;
    private       String              shareUrl;
    private       String              imageUrl;
    private       Bitmap              shareBitmap;
    public        OnDismissListener   dismissListener;
    private       TextView            customBtn;
    public        int                 screenWidth;
    private       boolean             sourceFlag;
    /**
     * Selects the server callback in the copy branch of onClick: 1 to 11 are reported, while -1
     * and any other value send nothing. setCustomCallbackUrl sets it to 8.
     */
    public        int                 shareType   = -1;
    /**
     * Sent with types 2, 3, 4, 7, 9, 10 and 11 under a type-specific key. Left empty, type 7 keeps
     * the common parameters.
     */
    public        String              targetId    = "";
    private       String              shareSource;

    /**
     * Holds the last channel tapped and is sent as comeFrom. The copy branch overwrites it with
     * "COPY" first, so its report never carries an earlier channel.
     */
    private String shareChannel = "WECHAT";//分享的哪个渠道
    /**
     * Read only inside setupDialog, so it must be set before that call runs.
     */
    public int    layoutStyle;   //布局样式，2 时使用 layout_tvplay_share
    private ShareHelper shareHelper;
    /**
     * Builds no dialog or views; the share setters only store fields and still work on such an
     * instance.
     */
    public ShareDialog() {

    }

    /**
     * Uses the layout_tvplay_share layout whatever byte is passed.
     */
    public ShareDialog(Activity activity, boolean fullWidth, byte isTvPlay) {
        // Assigned before setupDialog because setupDialog reads it to choose the layout; swapping
        // these two lines would inflate layout_share instead.
        this.layoutStyle = 2;
        this.fullWidth = fullWidth;
        setupDialog(activity);
    }

    /**
     * layoutStyle stays 0 here, so setupDialog inflates layout_share.
     */
    public ShareDialog(Activity activity, boolean fullWidth) {
        this.fullWidth = fullWidth;
        setupDialog(activity);
    }

    /**
     * Creates the Dialog with the Dialog_style theme, inflates a layout and registers this object
     * as click listener on every button. Only the layout_share branch looks up the cancel row,
     * divider and containers and sets window gravity; the tvplay branch leaves those fields null
     * and keeps the window's default gravity.
     */
    private void setupDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.Dialog_style);
        this.screenWidth = DisplayUtils.getScreenWidth(activity);

        shareHelper = new ShareHelper(activity);

        //分享的布局1和布局2
        View view;
        if (layoutStyle == 2) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.layout_tvplay_share, null);
            dialog.setContentView(view);
        } else {
            view = LayoutInflater.from(this.activity).inflate(R.layout.layout_share, null);
            dialog.setContentView(view);
            cancelButton = (TextView) view.findViewById(R.id.tv_share_cancel);
            mDivider =  view.findViewById(R.id.line);
            linearLayout = view.findViewById(R.id.linear_layout);
            mLlContent =  view.findViewById(R.id.linear_content);
            // The null check covers only this call. The fullWidth block below uses cancelButton
            // directly, so layout_share needs tv_share_cancel whenever fullWidth is true.
            if (cancelButton != null)
                cancelButton.setOnClickListener(this);
            Window dialogWindow = dialog.getWindow();
            // Full-width mode makes the content background transparent, hides the divider and
            // cancel row, shows linear_layout and centers the window. Otherwise the sheet is
            // anchored to the bottom.
            if (fullWidth) {
                mLlContent.setBackgroundColor(Color.TRANSPARENT);
                mDivider.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                dialogWindow.setGravity(Gravity.CENTER);
            } else {
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        // These lookups run for both layouts, so each layout must define all five channel ids plus
        // ib_close and tv_share_custom, or setting that listener throws.
        mTvCirclePenyouquan =  view.findViewById(R.id.tv_share_penyouquan);
        mTvCirclePenyouquan.setOnClickListener(this);
        mTvCircleWeibo =  view.findViewById(R.id.tv_share_weibo);
        mTvCircleWeibo.setOnClickListener(this);
        mTvCircleWeixin =  view.findViewById(R.id.tv_share_weixin);
        mTvCircleWeixin.setOnClickListener(this);
        mTvCircleQQZone =  view.findViewById(R.id.tv_share_QQZone);
        mTvCircleQQZone.setOnClickListener(this);
        mTvCircleQQ =  view.findViewById(R.id.tv_share_QQ);
        mTvCircleQQ.setOnClickListener(this);
        closeButton = (ImageButton) view.findViewById(R.id.ib_close);
        closeButton.setOnClickListener(this);
        customBtn = (TextView) view.findViewById(R.id.tv_share_custom);
        customBtn.setOnClickListener(this);


        // White labels go with the transparent background; with fullWidth true, the tvplay layout
        // gets them as well.
        if (fullWidth) {
            mTvCirclePenyouquan.setTextColor(Color.WHITE);
            mTvCircleWeibo.setTextColor(Color.WHITE);
            mTvCircleWeixin.setTextColor(Color.WHITE);
            mTvCircleQQZone.setTextColor(Color.WHITE);
            mTvCircleQQ.setTextColor(Color.WHITE);
            customBtn.setTextColor(Color.WHITE);
        }
    }



    @Override
    public void onClick(View v) {
        // Holds the SHARE_MEDIA for the tapped channel. It stays null for cancel, close and copy,
        // and for a WeChat tap when the app is missing.
        SHARE_MEDIA media = null;
        switch (v.getId()) {
            case R.id.tv_share_weixin:
                // WeChat and Moments both require the com.tencent.mm package. If it is missing, a
                // toast appears, the dialog stays open and shareChannel is unchanged.
                if (!CommonUtils.isAppInstall(this.activity,"com.tencent.mm")){
                    ToastUtils.showShort(activity,"检测到还未安装微信");
                }else {
                    media = SHARE_MEDIA.WEIXIN;
                    shareChannel = "WECHAT";
                    if (dialog.isShowing()) dialog.dismiss();
                }
                break;
            case R.id.tv_share_penyouquan:
                if (!CommonUtils.isAppInstall(this.activity,"com.tencent.mm")){
                    ToastUtils.showShort(activity,"检测到还未安装微信");
                }else {
                    media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    shareChannel = "WECHAT_GROUP";
                    if (dialog.isShowing()) dialog.dismiss();
                }
                break;
            // Weibo, QQ and QZone skip any install check and dismiss at once.
            case R.id.tv_share_weibo:
                media = SHARE_MEDIA.SINA;
                shareChannel = "WEIBO";
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case R.id.tv_share_QQ:
                media = SHARE_MEDIA.QQ;
                shareChannel = "QQ";
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case R.id.tv_share_QQZone:
                media = SHARE_MEDIA.QZONE;
                shareChannel = "QZONE";
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case R.id.tv_share_cancel:
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case R.id.ib_close:
                if (dialog.isShowing()) dialog.dismiss();
                break;
            // Copies shareUrl to the clipboard through the legacy setText. After either share
            // setter has run, shareUrl holds at least RrmjApiURLConstant.URL. The listener then
            // hears "COPY" and a report may be posted.
            case R.id.tv_share_custom:
                shareChannel = "COPY";
                ClipboardManager systemService = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                systemService.setText(shareUrl);
                if (channelListener != null) channelListener.onChannelSelected(shareChannel);
                //分享成功之后调用服务器接口
                int type = shareType;

                // The report is sent only with a non-empty token; without one, the dialog is still
                // dismissed below.
                String token = UserConfig.getInstance().token;
                if (!TextUtils.isEmpty(token)) {
                    String url = null;
                    // 未知的分享类型不上报
                    boolean knownType = true;
                    // Starts from the common token parameters. Most cases add their id key to this
                    // map, and comeFrom is added after the switch.
                    Map<String, String> params = RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token);
                    // Example: shareType 3 with targetId "42" posts to the info share callback
                    // with infoId=42 and comeFrom=COPY. Types 1, 5, 6 and 8 add only comeFrom.
                    switch (type) {
                        case 1:
                            url = RrmjApiURLConstant.getConstantAdCallbackURL();
                            break;
                        case 2:
                            url = RrmjApiURLConstant.getConstantSeasonShareCallbackURL();
                            params.put("seasonId", targetId);
                            break;
                        case 3:
                            url = RrmjApiURLConstant.getConstantInfoShareCallbackURL();
                            params.put("infoId", targetId);
                            break;
                        case 4:
                            url = RrmjApiURLConstant.getConstantActiveShareCallbackURL();
                            params.put("activeId", targetId);
                            break;
                        case 5:
                            url = RrmjApiURLConstant.getConstantTopicShareCallbackURL();
                            break;
                        case 6:
                            url = RrmjApiURLConstant.getConstantDashangShareCallbackURL();
                            break;
                        case 7:
                            url = RrmjApiURLConstant.getConstantUGCShareCallbackURL();
                            // With a non-empty targetId, the whole map is replaced by
                            // getShareUGCNoticeServerParam, built from the id, the device IMEI and
                            // the token. An empty id keeps the common map.
                            if (!TextUtils.isEmpty(targetId)) {
                                params = RrmjApiParams.getShareUGCNoticeServerParam(targetId, CommonUtils.getPhoneImei(activity), UserConfig.getInstance().token);
                            }
                            break;
                        case 8:
                            // Posts to whatever setCustomCallbackUrl stored.
                            url = customCallbackUrl;
                            break;
                        case 9:
                            url = RrmjApiURLConstant.getAlbumShareCallbackURL();
                            // Types 9 to 11 put the token explicitly and add the device IMEI as
                            // udid next to their own id key.
                            params.put("token", UserConfig.getInstance().token);
                            params.put("albumId", targetId);
                            params.put("udid", CommonUtils.getPhoneImei(activity));
                            break;
                        case 10:
                            url = RrmjApiURLConstant.getSubjectShareCallbackURL();
                            params.put("token", UserConfig.getInstance().token);
                            params.put("subjectId", targetId);
                            params.put("udid", CommonUtils.getPhoneImei(activity));
                            break;
                        case 11:
                            url = RrmjApiURLConstant.getProfileShareCallbackURL();
                            params.put("token", UserConfig.getInstance().token);
                            params.put("userId", targetId);
                            params.put("udid", CommonUtils.getPhoneImei(activity));
                            break;
                        default:
                            // Unknown types skip the request but still clear the dialog below.
                            knownType = false;
                            break;
                    }
                    if (knownType) {
                        // Goes into whichever map is in use, including the replaced UGC map.
                        params.put("comeFrom", shareChannel);
                        // Both overrides ignore the response and the error, so the report's
                        // outcome never affects the dialog.
                        VolleyResponseListener responseListener = new VolleyResponseListener(activity) {
                            @Override
                            public void getResult(boolean success, String msg, JsonObject rspObject) {
                            }
                        };
                        VolleyErrorListener errorListener = new VolleyErrorListener(activity) {
                            @Override
                            public void onErrorCallback(VolleyError error) {
                            }
                        };
                        MyVolleyRequest request = new MyVolleyRequest(activity, Request.Method.POST, url, params, responseListener, errorListener);
                        // Queued under the same fixed tag that AdViewGoogle uses for its close
                        // report.
                        CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
                    }
                }

                // Runs whether or not a report was sent.
                dialog.dismiss();
                dialog.dismiss();
                break;
        }

    }

    /**
     * Read only when shareType is 8; setCustomCallbackUrl sets both together.
     */
    private String customCallbackUrl;

    /**
     * Stores the text, image URL, source and flag. An empty or null shareUrl falls back to
     * RrmjApiURLConstant.URL, so the copy button always has a link. Returns this for chaining.
     */
    public final ShareDialog setShareInfo(String title, String content, String imageUrl, String shareUrl, String shareSource, boolean flag) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareSource = shareSource;
        this.sourceFlag = flag;
        if (TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = RrmjApiURLConstant.URL;
        } else {
            this.shareUrl = shareUrl;
        }
        return this;
    }

    /**
     * Applies the same URL fallback and stores the bitmap. shareSource and sourceFlag keep their
     * earlier values.
     */
    public final ShareDialog setShareBitmapInfo(String title, String content, String imgUrl, Bitmap shareBitmap, String shareUrl) {
        this.title = title;
        this.content = content;
        this.shareBitmap = shareBitmap;
        this.imageUrl = imgUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = RrmjApiURLConstant.URL;
        } else {
            this.shareUrl = shareUrl;
        }
        return this;
    }

    /**
     * Also forces shareType to 8, replacing any earlier type. Setting shareType after this call
     * stops the custom URL from being used.
     */
    public final ShareDialog setCustomCallbackUrl(String customCallbackUrl) {
        this.shareType = 8;
        this.customCallbackUrl = customCallbackUrl;
        return this;
    }

    /**
     * Receives a channel name string; this class delivers only "COPY".
     */
    public interface OnChannelSelectListener{
        void onChannelSelected(String channel);
    }

    /**
     * Declares no methods, and neither does OnDismissListener.
     */
    public interface OnShareListener {

    }

    public interface OnDismissListener {

    }

}
