/*
 * Reads the Wi-Fi connection's BSSID and MAC address through the shared DeviceInfo and keeps the
 * latest values in volatile statics. The BSSID is re-read on every call, while the MAC is read
 * once and then served from the cache.
 */
package com.fentenix.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiInfoProvider {
	private static volatile String lastBssid = null;
	private static volatile String lastMacAddress = null;

	/**
	 * Returns the current WifiInfo, or the given fallback when there is no WifiManager, the query
	 * throws or it returns null.
	 */
	private static Object getWifiInfo(Object o) {
		WifiManager wifiManager = (WifiManager) DeviceInfo.getInstance()
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			Object connectionInfo = null;
			try {
				connectionInfo = wifiManager.getConnectionInfo();
			} catch (Exception e) {
			}
			if (connectionInfo != null)
				o = connectionInfo;
		}
		return o;
	}

	public static String getBssid() {
		synchronized (WifiInfoProvider.class) {
			Object info = getWifiInfo("N/A");
			// Comparing by reference works because the same literal is passed in and returned
			// unchanged on failure.
			if (info != "N/A") {
				String bssid = ((WifiInfo) info).getBSSID();
				if (bssid == null)
					bssid = "N/A";
				WifiInfoProvider.lastBssid = bssid;
				return bssid;
			}
			WifiInfoProvider.lastBssid = null;
			return null;
		}
	}

	/**
	 * Only the first caller, or a call made after a failed refresh cleared the cache, reads Wi-Fi.
	 * "N/A", all-zero and all-F values are reported as null but stay cached, so they are never
	 * re-read.
	 */
	public static String getMacAddress() {
		if (WifiInfoProvider.lastMacAddress == null) {
			synchronized (WifiInfoProvider.class) {
				if (WifiInfoProvider.lastMacAddress == null)
					WifiInfoProvider.refreshMacAddress();
			}
		}
		if (("N/A".equals(WifiInfoProvider.lastMacAddress))
				|| ("00:00:00:00:00:00".equals(WifiInfoProvider.lastMacAddress))
				|| ("FF:FF:FF:FF:FF:FF"
						.equalsIgnoreCase(WifiInfoProvider.lastMacAddress))) {
			return null;
		}

		return WifiInfoProvider.lastMacAddress;
	}

	private static String refreshMacAddress() {
		synchronized (WifiInfoProvider.class) {
			Object info = getWifiInfo("N/A");
			if (info != "N/A") {
				String mac = ((WifiInfo) info).getMacAddress();

				if (mac == null)
					mac = "N/A";
				WifiInfoProvider.lastMacAddress = mac;
				return mac;
			}
			WifiInfoProvider.lastMacAddress = null;
			return null;
		}
	}
}
