/*
 * Click handler that opens the center TV screen through ActivityUtils.goCenterTVActivity, handing
 * over the activity and the center id fixed at construction, so one listener always targets the
 * same center.
 */
package com.braneren.rrmj.society.common.click;

import android.app.Activity;
import android.view.View;

import com.braneren.rrmj.society.common.utils.old.ActivityUtils;

public final class CenterTVClickListener implements View.OnClickListener {

    private Activity activity;

    private long centerId;

    public CenterTVClickListener(Activity activity, long centerId) {
        this.activity = activity;
        this.centerId = centerId;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtils.goCenterTVActivity(activity, centerId);
    }
}
