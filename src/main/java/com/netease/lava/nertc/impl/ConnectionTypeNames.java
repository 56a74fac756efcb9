/*
 * Maps an RtcConnectionType value to a short uppercase label by checking each known constant in
 * turn, falling back to a label built from "Unknown:" and the number for any value that matches
 * none.
 */
package com.netease.lava.nertc.impl;

import app.support.StringLogUtils;

public final class ConnectionTypeNames {
    static {
        int connectionUnknown = RtcConnectionType.CONNECTION_UNKNOWN;
    }

    public static String getConnectionTypeName(int type) {
        // The fallback is built before any check, so it is computed even when a known type matches
        // and is then discarded.
        String fallback = StringLogUtils.concatInt("Unknown:", type);
        if (type == RtcConnectionType.CONNECTION_ETHERNET) {
            return "ETHERNET";
        }
        if (type == RtcConnectionType.CONNECTION_WIFI) {
            return "WIFI";
        }
        if (type == RtcConnectionType.CONNECTION_4G) {
            return "4G";
        }
        if (type == RtcConnectionType.CONNECTION_3G) {
            return "3G";
        }
        if (type == RtcConnectionType.CONNECTION_2G) {
            return "2G";
        }
        if (type == RtcConnectionType.CONNECTION_BLUETOOTH) {
            return "BLUETOOTH";
        }
        if (type == RtcConnectionType.CONNECTION_5G) {
            return "5G";
        }
        if (type == RtcConnectionType.CONNECTION_NONE) {
            return "NONE";
        }
        if (type == RtcConnectionType.CONNECTION_UNKNOWN_CELLULAR) {
            return "UNKNOWN_CELLULAR";
        }
        return type == RtcConnectionType.CONNECTION_VPN ? "VPN" : fallback;
    }
}
