/*
 * Presenter that keeps the share view and the Activity, and creates its own ShareHelper from that
 * Activity, holding it only through the ShareHandler interface.
 */
package com.braneren.rrmj.society.common.share.presenter;

import android.app.Activity;

import com.braneren.rrmj.society.common.share.helper.ShareHandler;
import com.braneren.rrmj.society.common.share.helper.ShareHelper;
import com.braneren.rrmj.society.common.share.view.ShareViewContract;

public final class SharePresenter implements SharePresenterContract {

    private ShareViewContract view;
    public Activity activity;
    private ShareHandler shareHelper;

    public SharePresenter(ShareViewContract view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.shareHelper = new ShareHelper(activity);
    }

}
