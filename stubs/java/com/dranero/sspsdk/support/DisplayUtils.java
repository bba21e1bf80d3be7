// Stand-in for the dranero SSP ad SDK's missing parts: dp to px and the screen size.
package com.dranero.sspsdk.support;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
