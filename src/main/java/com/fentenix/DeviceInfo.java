/*
 * Singleton holder of device and app details: app name and system info come from ConfigHolder,
 * while the IMEI and the local Wi-Fi IPv4 address are read through the attached application
 * context or the network interfaces and cached after a successful lookup. attachContext must run
 * before getDeviceId; without a context getSystemService returns null, the call on it throws, and
 * the device id becomes "N/A".
 */
package com.fentenix;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fentenix.log.LogUtils;
import com.fentenix.utils.ConfigHolder;
import com.fentenix.utils.ConfigInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;

public class DeviceInfo {

    private static DeviceInfo instance;


    /**
     * 单例模式，返回设备信息类。
     *
     * @return DeviceInfo 详见 {@link  DeviceInfo}
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    public static final String TAG = DeviceInfo.class.getSimpleName();
    public Context context;

    public String extraInfo = "";
    public String packageName;
    public int retryCount = 0;

    public String channelId;
    public String remark = "";

    public static String getSystemInfo() {
        return ConfigHolder.instance.getSystemInfo();
    }

    /**
     * @return
     * @Usage 应用名称
     */
    public static String getAppName() {
        ConfigInfo c = ConfigHolder.instance.getConfigInfo();
        // A missing config yields an empty name rather than null.
        return c != null ? c.appInfo.appName : "";
    }


    /**
     * @param name 服务名
     * @return Object 系统服务，无上下文时为null
     * @Usage Get system service
     */
    public final Object getSystemService(final String name) {
        return context != null ? context.getSystemService(name) : null;
    }

    /**
     * @param context Activity Context
     * @Usage 初始化当前调用功能上下文信息
     */
    public final void attachContext(final Context context) {
        // Stores the application context, so the singleton does not keep the Activity passed in; a
        // null argument throws.
        this.context = context.getApplicationContext();
    }


    /**
     * @return
     * @Usage Imei
     */

    public final String getDeviceId() {
        // Any non-null result is cached, including "N/A" after a failure such as a missing
        // permission or no context; a null from TelephonyManager is not cached, so the next call
        // queries again.
        if (deviceId != null) {
            return deviceId;
        }
        final TelephonyManager phone = (TelephonyManager) getSystemService("phone");
        // avoid failing when the permission is missing
        try {
            deviceId = phone.getDeviceId();
        } catch (Exception e) {
            deviceId = "N/A";
            LogUtils.errorText(TAG, "get device id fail" + e.toString());
        }
        return deviceId;
    }

    private String deviceId;


    private String cachedSign = null;

    private String localIp;

    /**
     * @return
     * @Usage 获取ip地址
     */
    public final String getLocalIpAddress() {
        // Only a found address is cached; when none is found, null is returned and the interfaces
        // are scanned again on the next call.
        if (this.localIp != null) {
            return this.localIp;
        }
        try {
            for (final Iterator<NetworkInterface> netIterator = Collections.list(NetworkInterface.getNetworkInterfaces())
                    .iterator(); netIterator.hasNext(); ) {
                final NetworkInterface networkInterface = netIterator.next();
                // Only the interface displayed as wlan0 is considered, so addresses on any other
                // interface are never returned.
                if (!networkInterface.getDisplayName().equals("wlan0")) {
                    continue;
                }

                for (final Iterator<InetAddress> ipIterator = Collections.list(networkInterface.getInetAddresses())
                        .iterator(); ipIterator.hasNext(); ) {
                    final InetAddress inetAddress = ipIterator.next();
                    // The first IPv4 address on wlan0 is taken; IPv6 addresses are skipped.
                    if ((inetAddress instanceof Inet4Address)) {
                        this.localIp = inetAddress.getHostAddress();
                        return this.localIp;
                    }
                }
            }
        } catch (final SocketException e) {

        }
        // Reached when wlan0 has no IPv4 address or when enumeration threw SocketException.
        return null;
    }
}
