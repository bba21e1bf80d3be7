/*
 * Handles the server reply to a user reward. On success it logs an analytics event with the amount
 * and re-enables the button. It deducts the coins from the cached silver count and posts a
 * GoRewardClickEvent on the default EventBus. It then shows the centered success box, calls the
 * dialog listener's onSuccess and schedules UserDismissTask to close the dialog after three
 * seconds. A failed reply passes the server's message to showError.
 */
package com.braneren.rrmj.society.function.video.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.GoRewardClickEvent;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import de.greenrobot.event.EventBus;

final class RewardUserListener extends VolleyResponseListener {

    final RewardDialog rewardDialog;

    RewardUserListener(RewardDialog rewardDialog, Context applicationContext) {
        super(applicationContext);
        this.rewardDialog = rewardDialog;
    }

    @Override
    public void getResult(boolean success, String resultMessage,JsonObject jsonObject) {
        if (success) {
            // Analytics errors are reported and swallowed, so the balance update and success view
            // still run.
            try {
                VideoDetailAction.addVideoDetailRewardSureEvent(rewardDialog.videoId + "", rewardDialog.selectedCoins);
            } catch (Exception ex) {
                ErrorReporter.reportError(ex, "");
            }
            rewardDialog.rewardButton.setClickable(true);
            // For example, a cached balance of 50 after a 20-coin reward is stored as 30.
            UserConfig.setSilverCount(UserConfig.getInstance().silverCount - rewardDialog.selectedCoins);
            // Tells subscribers of GoRewardClickEvent on the default bus that a user reward went
            // through.
            EventBus.getDefault().post(new GoRewardClickEvent());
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
            // This is the only place onSuccess is called; resource rewards never trigger it.
            if (rewardDialog.listener != null) {
                rewardDialog.listener.onSuccess();
            }
            rewardDialog.handler.postDelayed(new UserDismissTask(this), 3000);
        } else {
            rewardDialog.rewardButton.setClickable(true);
            rewardDialog.showError(resultMessage);
        }
    }
}
