/*
 * Handles a failed network call for a resource reward. After the base VolleyErrorListener
 * handling, it re-enables the reward button and passes the error's message to showError, which
 * shows the failure view and closes the dialog after three seconds.
 */
package com.braneren.rrmj.society.function.video.dialog;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;

final class RewardResourceErrorListener extends VolleyErrorListener {

    final RewardDialog rewardDialog;

    RewardResourceErrorListener(RewardDialog rewardDialog, Context applicationContext, Handler handler) {
        super(applicationContext, handler);
        this.rewardDialog = rewardDialog;
    }

    @Override
    public void onErrorCallback(VolleyError volleyError) {
        super.onErrorCallback(volleyError);
        rewardDialog.rewardButton.setClickable(true);
        rewardDialog.showError(volleyError.getMessage());
    }
}
