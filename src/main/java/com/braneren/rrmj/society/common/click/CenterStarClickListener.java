/*
 * Click handler that opens the center-star screen through ActivityUtils.goCenterStarActivity,
 * passing the activity and the id captured at construction; the constructor's communityID argument
 * is what becomes centerId.
 */
package com.braneren.rrmj.society.common.click;

import android.app.Activity;
import android.view.View;

import com.braneren.rrmj.society.common.utils.old.ActivityUtils;

public final class CenterStarClickListener implements View.OnClickListener {

    private Activity activity;

    private long centerId;

    public CenterStarClickListener(Activity activity, long communityID) {
        this.activity = activity;
        this.centerId = communityID;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtils.goCenterStarActivity(activity, centerId);
    }
}
