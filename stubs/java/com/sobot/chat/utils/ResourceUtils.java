// Stand-in for the Sobot customer-service chat SDK: looks resources up by type and name.
package com.sobot.chat.utils;

import android.content.Context;

public final class ResourceUtils {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
