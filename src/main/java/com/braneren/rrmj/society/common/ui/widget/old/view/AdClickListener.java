/*
 * Forwards a tap on a native ad view to the ad data that an ADEmarSspView loaded.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.view.View;

public final class AdClickListener implements View.OnClickListener {
    final ADEmarSspView adView;

    public AdClickListener(ADEmarSspView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View v) {
        // Before any ad loads, adInfo is null and the tap is ignored. Otherwise the view is
        // reported as shown and then as clicked, in that order.
        if (adView.adInfo != null) {
            adView.adInfo.dealViewShow(v);
            adView.adInfo.dealClick(v);
        }

    }
}
