/*
 * Reports connectivity. The active network maps to one of three int codes, availability means any
 * code except NONE, and the device's IPv4 address is found by walking the network interfaces.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtil {
    public static final int NONE = 0;
    /** Mobile data. */
    public static final int CM = 1;
    public static final int WIFI = 2;

    /** NONE, CM (mobile) or WIFI. */
    public static int getCurrentNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as NONE, as does a network that
        // exists but is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every connected type other than Wi-Fi, such as Ethernet or Bluetooth, is reported as CM.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : CM;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getCurrentNetworkType(context) != NONE;
    }

    /** The first non-loopback IPv4 address of this device in brackets, as its readers take it ("[10.0.0.5]"), or "" when there is none. */
    public static String getIP() {
        try {
            // Interfaces and addresses are visited in the order the system lists them, and the
            // first match returns at once.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return "[" + address.getHostAddress() + "]";
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interfaces
        }
        return "";
    }
}
