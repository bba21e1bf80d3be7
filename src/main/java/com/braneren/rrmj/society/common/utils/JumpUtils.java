package com.braneren.rrmj.society.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * Opens the screen that an in-page link "rrspjump://TARGET?id=..." names. TARGET comes without
 * the scheme; url is the whole link, or "" when it has no query. Unknown targets do nothing.
 */
public class JumpUtils {

    public static void jump(BaseActivity activity, String target, String url) {
        long id = 0;
        if (!TextUtils.isEmpty(url)) {
            String value = Uri.parse(url).getQueryParameter("id");
            if (value != null && value.matches("\\d+")) {
                id = Long.parseLong(value);
            }
        }
        switch (target) {
            case "login":
                ActivityUtils.goLoginActivity(activity);
                break;
            case "video":
                ActivityUtils.goNewVideoDetailActivity(activity, id);
                break;
            case "season":
                ActivityUtils.goNewDramaDetailActivity(activity, id);
                break;
            case "movie":
                ActivityUtils.goNewMovieDetailActivity(activity, id);
                break;
            case "user":
                ActivityUtils.goUpMainPageActivity(activity, id);
                break;
            case "album":
                ActivityUtils.goUpAlbumDetailActivity(activity, id);
                break;
            case "vip":
                ActivityUtils.goVipActivity(activity);
                break;
            case "main":
                ActivityUtils.goMainActivity(activity);
                break;
            default:
                break;
        }
    }
}
