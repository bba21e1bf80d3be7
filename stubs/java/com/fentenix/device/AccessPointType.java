// Stand-in for the FenteNix pay/account SDK: the kind of access point (APN) a mobile connection goes through.
package com.fentenix.device;

enum AccessPointType {
    NONE(false), WAP(true), NET(false);

    final boolean usesProxy;

    AccessPointType(boolean usesProxy) {
        this.usesProxy = usesProxy;
    }

    static AccessPointType fromApnName(String apn) {
        if (apn == null || apn.length() == 0) {
            return NONE;
        }
        return apn.toLowerCase().endsWith("wap") ? WAP : NET;
    }
}
