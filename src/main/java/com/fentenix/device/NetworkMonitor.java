/*
 * Tracks the active network as a static NetworkState snapshot shared by all callers. The static
 * initializer and each isNetworkConnected call run refreshNetworkState, which converts
 * ConnectivityManager's active network and replaces the snapshot only when it differs. On a change
 * it re-derives the carrier from the SIM operator, reads the Wi-Fi BSSID and creates a main-looper
 * Handler once. isWifi and isProxyAccessPoint read the last snapshot without refreshing it, and
 * all Android access goes through the DeviceInfo singleton, so its context must be set first.
 */
package com.fentenix.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class NetworkMonitor {
	private static NetworkState currentState;
	private static Handler handler = null;
	private static CarrierType currentCarrier = null;
	
	static {
		refreshNetworkState();
	}	
	public static boolean isNetworkConnected() {
		refreshNetworkState();
		return currentState != null ? currentState.connected : false;
	}
	
	/**
	 * Tries the default operator first, then slots 0 and 1 through the per-slot lookup, stopping
	 * at the first non-empty value. Any exception, such as a null TelephonyManager when there is
	 * no context, gives null.
	 */
	private static String getSimOperator() {
		String str = null;
		try {
			DeviceInfo dm = DeviceInfo.getInstance();
			str = ((TelephonyManager) dm
					.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
			if (TextUtils.isEmpty(str))
				str = getSimOperatorBySlot(dm.context, 0);
			if (TextUtils.isEmpty(str))
				str = getSimOperatorBySlot(dm.context, 1);
		} catch (Exception e) {
			str = null;
		}
		return str;
	}
	
	// Dual-SIM (MediaTek) devices expose the per-slot operator through a hidden method
	private static String getSimOperatorBySlot(Context context,
			int slot) {
		String operator = null;
		if (context == null)
			return operator;
		// Only slots 0 and 1 are queried; any other slot, or a device without the method, returns
		// null.
		if (slot >= 0 && slot <= 1)
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String strclass = "android.telephony.TelephonyManager";
				String strmethod = "getSimOperatorGemini";
				Class[] parameterTypes = new Class[1];
				parameterTypes[0] = Integer.TYPE;
				Method method = Class.forName(strclass).getMethod(strmethod,
						parameterTypes);
				Object[] arguments = new Object[1];
				arguments[0] = Integer.valueOf(slot);
				Object result = method.invoke(telephonyManager,
						arguments);
				if (result != null)
					operator = result.toString();
			} catch (Exception e) {
			}
		return operator;
	}
	
	/**
	 * Reads the cached snapshot without refreshing it; before any snapshot exists,
	 * AccessPointType.NONE decides the answer.
	 */
	public static boolean isProxyAccessPoint() {
		AccessPointType proxy = AccessPointType.NONE;
		if (currentState != null) {
			proxy = currentState.accessPoint;
		}
		return proxy.usesProxy;
	}	
	
	/**
	 * A missing snapshot counts as NetworkType.NONE, so the answer is false.
	 */
	public static boolean isWifi() {
		NetworkType wifi = NetworkType.WIFI;
		NetworkType current = NetworkType.NONE;
		if (currentState != null) {
			current = currentState.type;
		}
		return wifi.equals(current);
	}
	
	/**
	 * Holding the class lock keeps the read, compare and replace of currentState from interleaving
	 * with other refreshes. The method returns false without touching state when no
	 * ConnectivityManager is available. Lookup errors are swallowed and leave networkInfo null,
	 * which fromNetworkInfo maps to the shared empty state.
	 */
	private static boolean refreshNetworkState() {
		synchronized (NetworkMonitor.class) {
			DeviceInfo dm = DeviceInfo.getInstance();
			NetworkInfo networkInfo = null;
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) dm
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager == null)
					return false;
				networkInfo = connectivityManager.getActiveNetworkInfo();
			} catch (Error e) {
			} catch (Exception e) {
			}
			// The result is discarded; the call only ensures the NetworkState singleton exists.
			NetworkState.getInstance();
			NetworkState state = NetworkState
					.fromNetworkInfo(networkInfo);
			boolean changed = updateNetworkState(state);
			if (changed) {
				detectCarrier();
				WifiInfoProvider.getBssid();

				// Created only once, on the first detected change.
				if (handler == null)
					handler = new Handler(dm.context != null ? dm.context
							.getMainLooper() : null);
			}
			return changed;
		}
	}	
	
	/**
	 * Reports true when the snapshot is replaced or is the very first one. The first call stores
	 * its state and returns true; a following equal state returns false; a state differing in
	 * connected, type or extra info returns true.
	 */
	private static boolean updateNetworkState(NetworkState state) {
		boolean updated = true;
		synchronized (NetworkMonitor.class) {
			boolean firstState = false;
			if (currentState == null) {
				currentState = state;
				firstState = true;
			}

			if (!currentState.equals(state)) {
				currentState = state;
			} else {
				updated = firstState;
			}
		}

		return updated;
	}

	/**
	 * Any failure, including a missing context, yields null.
	 */
	public static String getSubscriberId() {
		String subscriberId = null;
		try {
			DeviceInfo dm = DeviceInfo.getInstance();
			subscriberId = ((TelephonyManager) dm
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
		} catch (Exception e) {
		}

		return subscriberId;
	}	
	
	public static NetworkState getNetworkState() {
		return currentState;
	}	
	
	/**
	 * Stores the carrier mapped from the SIM operator under the class lock. If the mapping throws,
	 * NONE is returned and the stored carrier keeps its previous value.
	 */
	private static CarrierType detectCarrier() {
		CarrierType carrier;
		try {
			synchronized (NetworkMonitor.class) {
				currentCarrier = CarrierType.fromSimOperator(getSimOperator());
				carrier = currentCarrier;
			}
		} catch (Exception e) {
			carrier = CarrierType.NONE;
		}
		return carrier;
	}	
}
