// Stand-in for the Youdao native-ad SDK: the browser's button icons, as plain placeholders.
package com.youdao.sdk.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public enum BrowserIcon {
    LEFT_ARROW(Color.DKGRAY), UNLEFT_ARROW(Color.LTGRAY), RIGHT_ARROW(Color.DKGRAY), UNRIGHT_ARROW(Color.LTGRAY),
    REFRESH(Color.DKGRAY), CLOSE(Color.DKGRAY);

    private final int color;

    BrowserIcon(int color) {
        this.color = color;
    }

    public Drawable createDrawable(Context context) {
        return new ColorDrawable(color);
    }
}
