/*
 * A LinearLayout that only stores its context and adds no views or behaviour of its own.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.widget.LinearLayout;

public class AdViewMineNative extends LinearLayout {
    private Context context;

    public AdViewMineNative(Context context) {
        super(context);
        this.context = context;
    }
}
