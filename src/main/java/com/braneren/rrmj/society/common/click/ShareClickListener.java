/*
 * Builds and shows a share dialog when a view is clicked. The constructors or the static create
 * factories capture the title, content, link and thumbnail, and onClick chooses bitmap or text
 * share info, wires the channel callback, shows the dialog and then sizes its window.
 * toPlatformCode separately turns a platform name into a short numeric code string.
 */
package com.braneren.rrmj.society.common.click;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.dialog.ShareDialog;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;

/**
 * Shows a ShareDialog on click. Public fields such as customCallbackUrl, shareStyle, targetId, callback and
 * darkTheme must be set before the click to take effect.
 */
public final class ShareClickListener implements View.OnClickListener {

    private Activity activity;

    private String title;

    private String content;

    private String link;

    private String thumbUrl;

    private String extra;

    /**
     * True only when the six-argument constructor ran, even if the extra it received was empty; it
     * is passed to setShareInfo together with extra.
     */
    private boolean hasExtra;

    private int type;

    private Bitmap bitmap;

    public String customCallbackUrl;

    /**
     * The default of -1 is copied into the dialog's shareType only when no customCallbackUrl is
     * set.
     */
    public int shareStyle = -1;

    /**
     * Receives the platform string that the dialog reports through its channel listener.
     */
    public interface ShareCallback {
        void onPlatformSelected(String platform);
    }

    public ShareCallback callback;

    public String targetId;

    /**
     * Passed to both ShareDialog constructors in onClick.
     */
    public boolean darkTheme;

    public ShareClickListener() {
    }

    public ShareClickListener(final Activity activity, String title, String content, String link, String thumbUrl) {
        this.activity = activity;
        this.title = title;
        // Null or empty content is replaced by the share_content_default string resource, so
        // activity must be non-null here.
        this.content = TextUtils.isEmpty(content) ? activity.getString(R.string.share_content_default) : content;
        this.link = link;
        this.thumbUrl = thumbUrl;
    }

    /**
     * Same as the five-argument constructor, but also records extra and sets hasExtra to true.
     */
    public ShareClickListener(final Activity activity, String title, String content, String link, String thumbUrl, String extra) {
        this.activity = activity;
        this.title = title;
        this.content = TextUtils.isEmpty(content) ? activity.getString(R.string.share_content_default) : content;
        this.link = link;
        this.thumbUrl = thumbUrl;
        this.extra = extra;
        this.hasExtra = true;
    }

    @Override
    public final void onClick(final View v) {
        ShareDialog shareDialog;
        // A type of 2 selects the ShareDialog constructor with the extra byte argument; every
        // other value uses the two-argument one.
        if (type == 2) {
            shareDialog = new ShareDialog(activity, darkTheme, (byte) 0);
        } else {
            shareDialog = new ShareDialog(activity, darkTheme);
        }
        // Bitmap shares go through setShareBitmapInfo, which takes no extra text; the text path
        // hands extra and hasExtra to setShareInfo.
        if (bitmap != null) {
            // A non-empty customCallbackUrl takes the place of shareStyle, so shareType is left untouched
            // in that case.
            if (TextUtils.isEmpty(customCallbackUrl)) {
                shareDialog.setShareBitmapInfo(title, content, thumbUrl, bitmap, link).shareType = shareStyle;
            } else {
                shareDialog.setShareBitmapInfo(title, content, thumbUrl, bitmap, link).setCustomCallbackUrl(customCallbackUrl);
            }
        } else {
            if (TextUtils.isEmpty(customCallbackUrl)) {
                shareDialog.setShareInfo(title, content, thumbUrl, link, extra, hasExtra).shareType = shareStyle;
            } else {
                shareDialog.setShareInfo(title, content, thumbUrl, link, extra, hasExtra).setCustomCallbackUrl(customCallbackUrl);
            }
        }
        // Only a non-empty targetId overwrites the dialog's own targetId.
        if (!TextUtils.isEmpty(targetId)) {
            shareDialog.targetId = targetId;
        }
        // The share and dismiss listeners are empty anonymous implementations; the channel
        // listener is the one that forwards a selection.
        shareDialog.shareListener = new ShareDialog.OnShareListener() {
        };
        shareDialog.channelListener = new ShareDialog.OnChannelSelectListener() {
            @Override
            public void onChannelSelected(String platform) {
                // callback is read when a channel is chosen rather than when the dialog is built,
                // so assigning it after onClick still takes effect.
                if (callback != null) {
                    callback.onPlatformSelected(platform);
                }
            }
        };
        shareDialog.dismissListener = new ShareDialog.OnDismissListener() {
        };
        shareDialog.dialog.show();
        Window dialogWindow = shareDialog.dialog.getWindow();
        // Layout style 2 docks the dialog at the bottom with 0.8 alpha; width is 40% of the longer
        // screen side and x is 60% of it, so on 1920x1080 the width is 768 and x is 1152.
        if (shareDialog.layoutStyle == 2) {
            DisplayMetrics dm = shareDialog.activity.getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) ((w > h ? w : h) * 0.4);
            lp.x = (int) ((w <= h ? h : w) * 0.6);
            lp.y = 0;
            lp.alpha = 0.8f;
            dialogWindow.setAttributes(lp);
        } else {
            // Other layouts keep wrap-content height; the width is 350dp converted to pixels when
            // fullWidth is true, otherwise the dialog's screenWidth.
            dialogWindow.setLayout(shareDialog.fullWidth ? (int) DisplayUtils.dip2px(shareDialog.activity, 350) : shareDialog.screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a listener whose title carries the app suffix, whose content is the description
     * truncated to 70 characters, and whose extra text is assembled from source.
     */
    public static ShareClickListener createShareWithStats(final Activity activity, String targetTitle, String targetDesc, String targetLink, String targetImgUrl,
                                                          String source) {

        // A null title concatenates to "null | 星河影视", and trim removes only leading and trailing
        // whitespace.
        String shareTitle = (targetTitle + " | 星河影视").trim();
        String shareContent;
        if (StringUtils.isEmpty(targetDesc)) {
            shareContent = "";
        } else {
            shareContent = StringUtils.truncate(targetDesc, 70, "");
            shareContent = shareContent.replace("\\s*|\t|\r|\n", "");
        }
        String extra = "";
        if (StringUtils.isEmpty(source)) {
            extra = "";
        } else {
            // Sources longer than 100 characters are cut to their first 70; when the source
            // contains "From", the text from the first "From" onward is appended after the cut, so
            // a 120-character source with "From" at index 110 keeps characters 0 to 69 plus the
            // last 10.
            int sourceLen = source.length();
            if (source.contains("From")) {
                String sourceSuffix = source.substring(source.indexOf("From"), source.length());
                extra = sourceLen > 100 ? "#星河影视#" + source.substring(0, 70).replace("\\s*|\t|\r|\n", "") + sourceSuffix
                        + " - @星河影视app |播放:" : "#星河影视#" + source.replace("\\s*|\t|\r|\n", "") + "@星河影视app |播放:";
            } else {
                // Without "From", a long source gets an ellipsis before the app tag, while a short
                // one is used whole.
                extra = sourceLen > 100 ? "#星河影视#" + source.substring(0, 70).replace("\\s*|\t|\r|\n", "") + "…@星河影视app |播放:"
                        : "#星河影视#" + source.replace("\\s*|\t|\r|\n", "") + "@星河影视app |播放:";
            }
        }
        // Always uses the six-argument constructor, so hasExtra is true even when extra is empty.
        return new ShareClickListener(activity, shareTitle, StringUtils.nullToEmpty(shareContent), targetLink, StringUtils.nullToEmpty(targetImgUrl), extra);
    }

    /**
     * Uses the same title rule as createShareWithStats but passes the description through
     * unchanged and uses the five-argument constructor, so hasExtra stays false.
     */
    public static ShareClickListener createShare(final Activity activity, String targetTitle, String targetDesc, String targetLink, String targetImgUrl) {
        String shareTitle = (targetTitle + " | 星河影视").trim();
        return new ShareClickListener(activity, shareTitle, targetDesc, targetLink, targetImgUrl);
    }

    /**
     * Produces the same listener as createShare.
     */
    public static ShareClickListener createSimpleShare(final Activity activity, String targetTitle, String targetDesc, String targetLink, String targetImgUrl) {
        String shareTitle = (targetTitle + " | 星河影视").trim();
        return new ShareClickListener(activity, shareTitle, targetDesc, targetLink, targetImgUrl);
    }

    /**
     * Maps a platform name to a code from "1" to "6"; an empty name or one that is not recognised
     * yields an empty string.
     */
    public static String toPlatformCode(String platformName) {
        String platformCode = "";
        if (StringUtils.isEmpty(platformName)) {
            platformCode = "";
        } else {
            switch(platformName) {
                case "WECHAT":
                    platformCode = "1";
                    break;
                case "WECHAT_GROUP":
                    platformCode = "2";
                    break;
                case "WEIBO":
                    platformCode = "3";
                    break;
                case "QQ":
                    platformCode = "4";
                    break;
                case "QZONE":
                    platformCode = "5";
                    break;
                case "COPY":
                    platformCode = "6";
                    break;
                default:
                    break;
            }
        }
        return platformCode;
    }

}
