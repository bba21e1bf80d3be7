/*
 * Shows a share sheet for recommending the app, anchored to the bottom of the screen at full
 * width. onCreateDialog builds the dialog, then initVeiw finds each platform button and routes its
 * clicks to onClick. A platform click stores the chosen SHARE_MEDIA in the platform field;
 * getShareDate builds the title, text and launcher-icon thumbnail per platform. On showSuccess, a
 * POST goes to the share-callback endpoint, and its response logs a MeAction event. The copy-link
 * button instead puts the app download URL on the clipboard, and pending share-record requests are
 * cancelled by tag on dismiss and on destroy.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.share.content.ShareContent;
import com.braneren.rrmj.society.common.share.presenter.SharePresenter;
import com.braneren.rrmj.society.common.share.view.ShareViewContract;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.me.main.event.MeAction;

import java.util.Map;

public class MeShareDialog extends DialogFragment implements View.OnClickListener, ShareViewContract {
    /**
     * Built in onCreateDialog; initVeiw reads views from it, so it must exist first.
     */
    private Dialog dialog;

    /**
     * The launcher icon, decoded again on every getShareDate call and used as the share thumbnail.
     */
    private Bitmap bit;

    //分享回调PRESENTER
    private SharePresenter sharePresenter;

    private TextView tv_share_QQZone;
    private TextView tv_share_QQ;
    private TextView tv_share_weixin;
    private TextView tv_share_penyouquan;
    private TextView tv_share_weibo;
    private TextView tv_share_custom;
    
    private Button button_recommend_cancel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) return null;
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        // The no-title feature is requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_recommend_app);
        dialog.setCanceledOnTouchOutside(true);
        // Runs after setContentView because its findViewById lookups need the inflated layout.
        initVeiw();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchors the window to the bottom of the screen and stretches it to full width,
        // overriding the size from the theme.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        return dialog;
    }

    private void initVeiw() {
        // The presenter is given this fragment as its ShareViewContract, together with the hosting
        // activity.
        sharePresenter = new SharePresenter(this, getActivity());
        button_recommend_cancel = (Button) dialog.findViewById(R.id.button_recommend_cancel);
        button_recommend_cancel.setOnClickListener(this);
        tv_share_weibo = (TextView) dialog.findViewById(R.id.tv_share_weibo);
        tv_share_weibo.setOnClickListener(this);
        tv_share_penyouquan = (TextView) dialog.findViewById(R.id.tv_share_penyouquan);
        tv_share_penyouquan.setOnClickListener(this);
        tv_share_weixin = (TextView) dialog.findViewById(R.id.tv_share_weixin);
        tv_share_weixin.setOnClickListener(this);
        tv_share_QQ = (TextView) dialog.findViewById(R.id.tv_share_QQ);
        tv_share_QQ.setOnClickListener(this);
        tv_share_QQZone = (TextView) dialog.findViewById(R.id.tv_share_QQZone);
        tv_share_QQZone.setOnClickListener(this);
        tv_share_custom = (TextView) dialog.findViewById(R.id.tv_share_custom);
        tv_share_custom.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels any share-record POST still queued under the tag used in recordShareBehavior, so
        // its response callback does not run after the sheet closes.
        CApplication.getInstance().cancelPendingRequests("VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharePresenter != null) {
            // Clears the presenter's reference to the activity. The tag cancel below repeats the
            // one in dismiss and covers destruction that happens without dismiss.
            sharePresenter.activity = null;
        }
        CApplication.getInstance().cancelPendingRequests("VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which receives the results returned by the
        // platform apps through this callback.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The last platform chosen by a click. It stays null until a platform button is pressed, is
     * left unchanged by copy-link, and is read by showSuccess.
     */
    private SHARE_MEDIA platform;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_weixin://微信好友
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.tv_share_penyouquan://朋友圈
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.tv_share_weibo://新浪微博
                platform = SHARE_MEDIA.SINA;
                break;
            case R.id.tv_share_QQ://QQ好友
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.tv_share_QQZone://QQ空间
                platform = SHARE_MEDIA.QZONE;
                break;
            case R.id.tv_share_custom://复制链接
                // Copy-link records its MeAction event right away with code "6", the same code
                // recordShareBehavior uses when a platform is not recognised.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(RrmjApiURLConstant.getAppDownloadURL());
                MeAction.addMeShareEvent("6", "1");
                ToastUtils.showShort(getActivity(), "已成功复制链接!");
                break;
            case R.id.button_recommend_cancel:
                // Goes through the overridden dismiss, so pending share-record requests are
                // cancelled as well.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 设置分享参数
     */
    public ShareContent getShareDate(SHARE_MEDIA platform) {
        // fixed is set for every platform. Sina and WeChat Moments each get their own title, and
        // every other platform, for example QQ, falls to the else branch with the short title. The
        // text is always the app download URL.
        ShareContent shareContent = new ShareContent();
        shareContent.fixed = true;
        if (platform.equals(SHARE_MEDIA.SINA)) {
            shareContent.title = "看美剧，有这个App就够了！@示例影音app 不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
            shareContent.url = "";
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            shareContent.title = "示例影音不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
            shareContent.url = "示例影音不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
        } else {
            shareContent.title = "看美剧，有这个App就够了！";
            shareContent.url = "示例影音不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
        }
        shareContent.imageUrl = null;
        bit = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        shareContent.text = RrmjApiURLConstant.getAppDownloadURL();
        shareContent.thumbnail = bit;
        return shareContent;
    }

    public void showSuccess(String message) {
        ToastUtils.showShort(getActivity(), "分享成功");
        // Records the share on the server using the platform from the last click.
        recordShareBehavior(platform);
    }

    public void showFailedError(String message) {
        // A failure is only shown as a toast; no share record is sent.
        ToastUtils.showShort(getActivity(), "分享失败");
    }


    /**
     * Posts the share source, the "REC_APP" value and the user token to the share-callback URL.
     * When a response arrives, it logs a MeAction event coded by platform, whatever the success
     * flag says.
     */
    private void recordShareBehavior(final SHARE_MEDIA shareMedia) {
        VolleyResponseListener responseListener = new VolleyResponseListener(getActivity()) {
            @Override
            public final void getResult(boolean success, String message, JsonObject j) {
                String comefrom = getComeFrom(shareMedia);
                try {
                    // Maps the source string to an event code: WEIBO 3, WECHAT_GROUP 2, WECHAT 1,
                    // QQ 4, QZONE 5. An empty source falls to default and gets 6. Exceptions from
                    // logging are reported rather than thrown out of the callback.
                    switch (comefrom) {
                        case "WEIBO"://微博
                            MeAction.addMeShareEvent("3", "1");
                            break;
                        case "WECHAT_GROUP"://朋友圈
                            MeAction.addMeShareEvent("2", "1");
                            break;
                        case "WECHAT"://微信好友
                            MeAction.addMeShareEvent("1", "1");
                            break;
                        case "QQ"://QQ好友
                            MeAction.addMeShareEvent("4", "1");
                            break;
                        case "QZONE"://QQ空间
                            MeAction.addMeShareEvent("5", "1");
                            break;
                        default:
                            MeAction.addMeShareEvent("6", "1");
                            break;
                    }
                } catch (Exception e) {
                    //记录错误日志
                    ErrorReporter.reportError(e, "");
                }
            }
        };

        Map<String, String> params = RrmjApiParams.getConstantShareCallbackParam(getComeFrom(shareMedia),
                "REC_APP", UserConfig.getInstance().token);

        String url = RrmjApiURLConstant.getConstantShareCallbackURL();
        // Network errors are ignored, so a failed request logs no event and shows no message.
        VolleyErrorListener errorListener = new VolleyErrorListener(getActivity()) {
            @Override
            public final void onErrorCallback(VolleyError error) {

            }
        };

        MyVolleyRequest volleyRequest = new MyVolleyRequest(getActivity(), Request.Method.POST, url, params, responseListener, errorListener);
        // The tag lets dismiss and onDestroy cancel this request.
        CApplication.getInstance().addToRequestQueue(volleyRequest, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
    }

    /**
     * Returns an empty string for any SHARE_MEDIA other than the five handled here, which
     * recordShareBehavior then turns into event code 6.
     */
    private String getComeFrom(SHARE_MEDIA shareMedia) {
        String comeFrom = "";
        if (shareMedia.equals(SHARE_MEDIA.SINA)) {
            comeFrom = "WEIBO";
        } else if (shareMedia.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            comeFrom = "WECHAT_GROUP";
        } else if (shareMedia.equals(SHARE_MEDIA.WEIXIN)) {
            comeFrom = "WECHAT";
        } else if (shareMedia.equals(SHARE_MEDIA.QQ)) {
            comeFrom = "QQ";
        } else if (shareMedia.equals(SHARE_MEDIA.QZONE)) {
            comeFrom = "QZONE";
        }
        return comeFrom;
    }
}
