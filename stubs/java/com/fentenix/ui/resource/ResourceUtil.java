// Stand-in for the FenteNix pay/account SDK: looks resources up by type and name.
package com.fentenix.ui.resource;

import android.content.Context;

public final class ResourceUtil {
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, "string", name));
    }
}
