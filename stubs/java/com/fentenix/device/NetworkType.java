// Stand-in for the FenteNix pay/account SDK: the kind of network a connection runs on.
package com.fentenix.device;

enum NetworkType {
    NONE("none"), WIFI("wifi"), MOBILE_2G("2g"), MOBILE_3G("3g"), MOBILE_4G("4g"), OTHERS("others");

    final String displayName;

    NetworkType(String displayName) {
        this.displayName = displayName;
    }
}
