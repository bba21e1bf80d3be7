/*
 * Delayed task that a successful resource reward posts on the dialog's handler; when run, it
 * closes the reward dialog if it is still open.
 */
package com.braneren.rrmj.society.function.video.dialog;

final class ResourceDismissTask implements Runnable {

    final RewardResourceListener resourceListener;

    ResourceDismissTask(RewardResourceListener resourceListener) {
        this.resourceListener = resourceListener;
    }

    @Override
    public void run() {
        if (resourceListener.rewardDialog.dialog.isShowing()) {
            resourceListener.rewardDialog.dialog.dismiss();
        }
    }
}
