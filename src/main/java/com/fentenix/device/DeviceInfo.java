/*
 * Process-wide holder for device facts: build and OS strings, telephony identifiers, the Wi-Fi
 * IPv4 address, CPU model, last known location and free storage. Callers get the shared object
 * from getInstance and must assign context first, because the service, package-name and files-dir
 * accessors return null while it is unset, and most getters are built on them. Several getters
 * cache their first result in a field, so later calls return the stored value even if the device
 * has changed since. NetworkMonitor, NetworkState and WifiInfoProvider reach the Android framework
 * through this same instance.
 */
package com.fentenix.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public final class DeviceInfo {
	public String manufacturer;
	public String productModel;
	public String osVersion;
	public String deviceName;
	public String hardwareId;
	private String deviceId;
	private String cpuInfo;
	private String ipAddress;
	private Location lastLocation;
	private String region = "Global";
	/**
	 * Filled on the first getInstance call; the constructor is public, so other instances can
	 * still be created directly.
	 */
	private static DeviceInfo instance = null;
	private JSONObject storageJson;
	public boolean enabled = false;
	public String label = null;
	public boolean debug = false;
	/**
	 * Nothing in this class assigns it; until a caller does, every context-based lookup yields
	 * null or a fallback value.
	 */
	public Context context;

	public static String getBuildDisplay() {
		return Build.DISPLAY;
	}

	public static String getTimeZoneName() {
		return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
	}

	/**
	 * Each construction creates a LocationUpdater bound to this object; it is not registered with
	 * any LocationManager here.
	 */
	public DeviceInfo() {
		new LocationUpdater(this);
	}

	/**
	 * The method is already synchronized on the class, so the inner check and lock only repeat
	 * that guard; the first call creates the instance.
	 */
	public static synchronized DeviceInfo getInstance() {
		if (instance == null) {
			synchronized (DeviceInfo.class) {
				if (instance == null) {
					instance = new DeviceInfo();
				}
			}
		}
		return instance;
	}

	public final Object getSystemService(String name) {
		return this.context != null ? this.context.getSystemService(name) : null;
	}

	public final String getPackageName() {
		return this.context != null ? this.context.getPackageName() : null;
	}

	public final File getFilesDir() {
		return this.context != null ? this.context.getFilesDir() : null;
	}

	/**
	 * The first outcome is cached, including the "N/A" fallback, so the telephony lookup runs at
	 * most once. With no context the manager is null, and the resulting exception also produces
	 * "N/A".
	 */
	public final String getDeviceId() {
		if (deviceId != null) {
			return deviceId;
		}
		final TelephonyManager tMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			deviceId = tMgr.getDeviceId();
		} catch (Exception e) {
			deviceId = "N/A";
		}
		return deviceId;
	}

	/**
	 * Only the interface named wlan0 is examined, and its first IPv4 address is cached. If none is
	 * found or enumeration throws, null is returned and the scan runs again on the next call.
	 */
	public final String getIpAddress() {
		if (this.ipAddress != null) {
			return this.ipAddress;
		}

		try {
			List<NetworkInterface> intfs = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : intfs) {
				if (intf.getDisplayName().equals("wlan0")) {
					List<InetAddress> addrs = Collections.list(intf
							.getInetAddresses());
					for (InetAddress addr : addrs) {
						if (addr instanceof Inet4Address) {
							ipAddress = addr.getHostAddress();
							return ipAddress;
						}
					}
				}
			}
		} catch (SocketException e) {
		}
		return ipAddress;
	}

	/**
	 * Splits the first line of /proc/cpuinfo on whitespace and joins the tokens from the third
	 * onward, each followed by a space; "Processor : ARMv7 rev 1" becomes "ARMv7 rev 1 ". The
	 * result is cached even when it is empty after an IOException.
	 */
	public final String getCpuInfo() {
		if (cpuInfo != null) {
			return cpuInfo;
		}
		String[] cpu = new String[] { "", "" };
		BufferedReader bis = null;
		try {
			FileReader fstream = new FileReader("/proc/cpuinfo");
			bis = new BufferedReader(fstream, 8192);
			String line = bis.readLine();
			if (line != null) {
				String[] firstLine = line.split("\\s+");
				for (int i = 2; i < firstLine.length; i++) {
					cpu[0] = cpu[0] + firstLine[i] + " ";
				}
			}
			cpu[1] = cpu[1] + bis.readLine().split("\\s+")[2];
			bis.close();
		} catch (IOException ex) {
		}
		this.cpuInfo = cpu[0];
		return this.cpuInfo;
	}

	/**
	 * Converts a null subscriber ID, which NetworkMonitor also returns when the lookup throws,
	 * into an empty string.
	 */
	public static String getImsi() {
		String imsi = NetworkMonitor.getSubscriberId();
		if (imsi == null) {
			return "";
		} else {
			return imsi;
		}
	}

	/**
	 * Reads the value through Settings.System using the Settings.Secure key name; a null context
	 * or null value gives "".
	 */
	public final String getAndroidId() {
		String str = "";
		if (this.context != null) {
			str = Settings.System.getString(this.context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (str == null) {
				str = "";
			}
		}
		return str;

	}

	public static String getNetworkName() {
		return NetworkMonitor.getNetworkState().type.displayName;
	}

	/**
	 * Both fine and coarse location permissions must be granted. Otherwise, or if anything throws
	 * (a null context, or a cell location that fails the GSM cast), the result is null.
	 */
	public final GsmCellLocation getCellLocation() {
		GsmCellLocation location = null;
		try {
			PackageManager pm = this.context.getPackageManager();
			boolean isFineLocation = pm.checkPermission(
					Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
			boolean isCoarseLocation = pm
					.checkPermission(
							Manifest.permission.ACCESS_COARSE_LOCATION,
							getPackageName()) == PackageManager.PERMISSION_GRANTED;
			if (isFineLocation && isCoarseLocation) {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				location = (GsmCellLocation) telephonyManager.getCellLocation();
			}
		} catch (final Exception e) {
		}
		return location;
	}

	/**
	 * Uses the same permission gate as getCellLocation and asks the best enabled provider for
	 * default Criteria. If the gate fails or a call throws, the previously stored location,
	 * possibly null, is returned.
	 */
	public final Location getLastLocation() {
		try {
			PackageManager pm = this.context.getPackageManager();
			boolean isFineLocation = pm.checkPermission(
					Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
			boolean isCoarseLocation = pm
					.checkPermission(
							Manifest.permission.ACCESS_COARSE_LOCATION,
							getPackageName()) == PackageManager.PERMISSION_GRANTED;
			if (isFineLocation && isCoarseLocation) {
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				String bp = locationManager.getBestProvider(new Criteria(),
						true);
				this.lastLocation = locationManager.getLastKnownLocation(bp);
			}
		} catch (Exception e) {
		}

		return this.lastLocation;
	}

	/**
	 * Built once and cached, with available bytes under the keys "external" and "innernal". The
	 * internal figure comes from the files directory of the shared instance rather than this
	 * object; an exception yields null.
	 */
	public final JSONObject getStorageInfo() {

		try {
			if (this.storageJson != null) {
				return this.storageJson;
			}
			this.storageJson = new JSONObject();
			long externalSpace = ExternalStorage.query().availableBytes;

			long innerSpace = StorageSpace.fromFile(
					DeviceInfo.getInstance().getFilesDir()).availableBytes;
			this.storageJson.put("external", externalSpace);
			this.storageJson.put("innernal", innerSpace);
			return this.storageJson;
		} catch (Exception e) {
		}
		return null;
	}
}
