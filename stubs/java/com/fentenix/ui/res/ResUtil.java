// Stand-in for the FenteNix pay/account SDK: looks resources up by type and name.
package com.fentenix.ui.res;

import android.content.Context;

public final class ResUtil {
    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
