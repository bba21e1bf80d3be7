/*
 * Routes an ad click: a deep link is tried first, and otherwise the ad's landing type picks an APK
 * download, the SDK web activity or an external browser.
 */
package com.dranero.sspsdk.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dranero.sspsdk.activity.SdkWebActivity;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.callback.DownloadFinishNotifyListener;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.network.download.ApkDownloadManager;

public class ClickHandler {
    /**
     * 点击处理
     */
    public static void handleClick(Context activity, AdInfoBean adInfoBean, DownloadFinishNotifyListener downloadFinishNotifyListener){
        // The deep link is used only when some activity resolves it and the context is an
        // Activity. In every other case, including an unresolvable link or a non-activity context,
        // control falls through to the landing type switch.
        if(!StringUtils.isEmpty(adInfoBean.getDeep_url())){
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(adInfoBean.getDeep_url()));
            if (canResolveIntent(activity,intent)){
                if (activity instanceof Activity){
                    activity.startActivity(intent);
                    return;
                }
            }
        }
        // Landing type 1 hands the ad to the download manager with the listener. Types 0 and 2
        // open SdkWebActivity with the bean under "toWebViewDataKey", and 3 opens click_url with a
        // VIEW intent. Other values do nothing. Exceptions are swallowed, so a failed launch is
        // silent.
        try {
            switch (adInfoBean.getLanding_type()) {
                case 1:
                    // 下载app
                    ApkDownloadManager.getInstance(activity,null).submitDownload(activity, adInfoBean, downloadFinishNotifyListener);
                    LogUtils.logDebug("处理onclick事件，准备下载app");
                    break;
                case 0:// 默认打开sdk的webview
                case 2:
                    LogUtils.logDebug("处理onclick事件，准备跳转webview");
                    Intent intent = new Intent();
                    intent.setClass(activity, SdkWebActivity.class);
                    intent.putExtra("toWebViewDataKey", adInfoBean);
                    activity.startActivity(intent);
                    break;
                case 3:
                    LogUtils.logDebug("处理onclick事件，准备跳转到浏览器");
                    Intent data = new Intent();
                    data.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(adInfoBean.getClick_url());
                    LogUtils.logDebug("ClickActionDealUtils", "浏览器地址为：" + adInfoBean.getClick_url());
                    data.setData(content_url);
                    activity.startActivity(data);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when at least one activity can handle the intent; a NullPointerException, for
     * example from a null context, yields false.
     */
    @SuppressLint("WrongConstant")
    public static boolean canResolveIntent(Context context, Intent intent) {
        boolean canResolve = false;
        try {
            canResolve = !context.getPackageManager().queryIntentActivities(
                    intent, 0).isEmpty();
        } catch (NullPointerException e) {

        }
        return canResolve;
    }
}
