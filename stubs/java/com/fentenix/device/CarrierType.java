// Stand-in for the FenteNix pay/account SDK: the mobile carrier, from the SIM operator code (MCC+MNC).
package com.fentenix.device;

enum CarrierType {
    NONE, CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM, OTHERS;

    static CarrierType fromSimOperator(String op) {
        if (op == null || op.length() == 0) {
            return NONE;
        }
        if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46007")) {
            return CHINA_MOBILE;
        }
        if (op.startsWith("46001") || op.startsWith("46006")) {
            return CHINA_UNICOM;
        }
        if (op.startsWith("46003") || op.startsWith("46005") || op.startsWith("46011")) {
            return CHINA_TELECOM;
        }
        return OTHERS;
    }
}
