/*
 * Delayed task posted after a successful user reward; when run, it dismisses the reward dialog if
 * it is still showing.
 */
package com.braneren.rrmj.society.function.video.dialog;

final class UserDismissTask implements Runnable {

    final RewardUserListener userListener;

    UserDismissTask(RewardUserListener userListener) {
        this.userListener = userListener;
    }

    @Override
    public void run() {
        if (userListener.rewardDialog.dialog.isShowing()) {
            userListener.rewardDialog.dialog.dismiss();
        }
    }
}
