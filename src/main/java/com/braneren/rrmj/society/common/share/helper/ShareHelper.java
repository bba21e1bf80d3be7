/*
 * Holds an Activity and a Umeng share listener that reports each share outcome with a short toast
 * on that Activity.
 */
package com.braneren.rrmj.society.common.share.helper;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareHelper implements ShareHandler {

    Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum constant's name, so WEIXIN_FAVORITE gets a saved-to-favorites
            // message and every other platform gets a share-succeeded one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "分享成功啦", Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
