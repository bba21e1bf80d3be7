/*
 * Handles the server reply to a resource reward. On success it re-enables the button and subtracts
 * the chosen coins from the cached silver count. It then turns the dialog into a centered success
 * box naming the item and posts a ResourceDismissTask to close it after three seconds. A failed
 * reply passes the server message to showError. Unlike the user-reward path, it sends no analytics
 * or bus event and does not call the dialog's listener.
 */
package com.braneren.rrmj.society.function.video.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;

final class RewardResourceListener extends VolleyResponseListener {

    final RewardDialog rewardDialog;

    RewardResourceListener(RewardDialog rewardDialog, Context applicationContext) {
        super(applicationContext);
        this.rewardDialog = rewardDialog;
    }

    @Override
    public void getResult(boolean success, String resultMessage, JsonObject jsonObject) {
        if (success) {
            rewardDialog.rewardButton.setClickable(true);
            // Updates only the locally cached balance; a balance of 100 after a 10-coin reward is
            // stored as 90.
            UserConfig.setSilverCount(UserConfig.getInstance().silverCount - rewardDialog.selectedCoins);
            rewardDialog.dialog.setContentView(rewardDialog.successView);
            rewardDialog.resultTitle.setText(rewardDialog.activity.getString(com.braneren.rrmj.society.R.string.reward_success_tittle));
            rewardDialog.resultMessage.setText(rewardDialog.itemName + rewardDialog.activity.getString(com.braneren.rrmj.society.R.string.reward_success_msg));
            rewardDialog.resultIcon.setImageDrawable(rewardDialog.activity.getResources().getDrawable(com.braneren.rrmj.society.R.drawable.ic_pop_succeed));
            Window window = rewardDialog.dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) DisplayUtils.dip2px(rewardDialog.activity, 300);
            lp.height = (int) DisplayUtils.dip2px(rewardDialog.activity, 160);
            window.setAttributes(lp);
            rewardDialog.handler.postDelayed(new ResourceDismissTask(this), 3000);
        } else {
            rewardDialog.rewardButton.setClickable(true);
            rewardDialog.showError(resultMessage);
        }
    }
}
