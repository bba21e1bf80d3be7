/*
 * Snapshot of one active network, holding the connected flag, APN extra info, a coarse NetworkType
 * and an AccessPointType derived from Android's NetworkInfo; NetworkMonitor compares snapshots to
 * detect changes. Static helpers also choose an endpoint for a pair of IPv6 and IPv4 URLs. Each
 * URL's host is swapped for an address returned by a lookup service, each outcome is saved in the
 * statistics_preference SharedPreferences under the original URL, and a direct fetch is the last
 * resort.
 */
package com.fentenix.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fentenix.net.http.HttpRequester;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkState {
	private static NetworkState instance = null;
	/**
	 * Returned for every null NetworkInfo, so all no-network snapshots are the same object and
	 * compare equal.
	 */
	private static final NetworkState emptyState = new NetworkState(
			AccessPointType.NONE, NetworkType.NONE);
	boolean connected = false;
	private NetworkInfo networkInfo;
	private String extraInfo = null;
	NetworkType type = NetworkType.NONE;
	AccessPointType accessPoint = AccessPointType.NONE;

	/**
	 * Compares connected, type and extra info, with null extra info treated as empty; accessPoint
	 * and the wrapped NetworkInfo are ignored.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if(obj instanceof NetworkState){
			
			return  ((NetworkState)obj).connected == this.connected
					&& ((NetworkState)obj).type.equals(this.type)
					&& ((NetworkState)obj).getExtraInfo().equals(this.getExtraInfo());
		}
		return false;
	}

	/**
	 * A mobile connection is graded by radio subtype: HSPAP gives MOBILE_3G, LTE gives MOBILE_4G,
	 * and an unlisted subtype gives OTHERS. Any non-Wi-Fi, non-mobile connection type also gives
	 * OTHERS.
	 */
	public static NetworkState fromNetworkInfo(NetworkInfo info) {
		if (info == null)
			return emptyState;
		NetworkState state = new NetworkState();
		state.connected = info.isConnected();
		state.extraInfo = info.getExtraInfo();
		state.accessPoint = AccessPointType
				.fromApnName(state.getExtraInfo());
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			state.type = NetworkType.WIFI;
			break;
		case ConnectivityManager.TYPE_MOBILE:
		case ConnectivityManager.TYPE_MOBILE_MMS:
		case ConnectivityManager.TYPE_MOBILE_SUPL:
		case ConnectivityManager.TYPE_MOBILE_DUN:
		case ConnectivityManager.TYPE_MOBILE_HIPRI:
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				state.type = NetworkType.MOBILE_2G;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				state.type = NetworkType.MOBILE_3G;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				state.type = NetworkType.MOBILE_4G;
				break;
			default:
				state.type = NetworkType.OTHERS;
			}
			break;
		default:
			state.type = NetworkType.OTHERS;
		}
		state.networkInfo = info;
		return state;
	}

	private NetworkState(AccessPointType accessPointType,
			NetworkType networkType) {
		this.connected = false;
		this.extraInfo = null;
		this.accessPoint = accessPointType;
		this.type = networkType;
	}

	/**
	 * The first argument is the value and the second is the key, whatever their names say; commit
	 * writes synchronously, and nothing is written without a context.
	 */
	private static void saveUrl(String EVENT_DOMAIN_URL, String CUSTOM_DOMAIN) {
		Context context = DeviceInfo.getInstance().context;
		if (context != null) {
			SharedPreferences p = context.getSharedPreferences(
					"statistics_preference", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor e = p.edit();
			e.putString(CUSTOM_DOMAIN, EVENT_DOMAIN_URL);
			e.commit();
		}
	}
	
	/**
	 * Returns "" when there is no context or no saved entry.
	 */
	private static String loadUrl(String CUSTOM_DOMAIN) {
		String domainS = "";
		Context context = DeviceInfo.getInstance().context;
		if (context != null) {
			SharedPreferences p = context.getSharedPreferences(
					"statistics_preference", Context.MODE_MULTI_PROCESS);
			domainS = p.getString(CUSTOM_DOMAIN, "");
		}
		return domainS;
	}
	private NetworkState() {
	}

	public static synchronized NetworkState getInstance() {
		if (instance == null)
			synchronized (NetworkState.class) {
				if (instance == null)
					instance = new NetworkState();
			}
		return instance;

	}
	/**
	 * Performs a full request on the calling thread; any exception counts as unreachable.
	 */
	private static boolean canReach(String url) {
		boolean result = false;
		try {
			URL dbUrl = new URL(url);
			HttpURLConnection httpConnection = (HttpURLConnection) dbUrl.openConnection();
			httpConnection.getContent();
			result = true;
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * Returns {URL to use, original URL}. It tries saved results for v6 then v4, then the system
	 * resolver, then the HTTP resolver, v6 before v4 at each stage. Every attempt overwrites the
	 * saved value, with "" on failure. If the v6 steps fail but the system resolver handles the v4
	 * host, the result is {rewritten v4 URL, urlv4}.
	 */
	public static String[] chooseAccessUrl(String urlv6, String urlv4) {
		try {
			String oldDomain = loadUrl(urlv6);
			if(!TextUtils.isEmpty(oldDomain)){
				URL oldURL = new URL(oldDomain);
				String oldHost = oldURL.getHost();
				// The host of the saved URL, which came from an earlier lookup, becomes the server
				// queried; the saved URL itself is not reused.
				oldDomain = resolveUrl(oldHost,urlv6);
				saveUrl(oldDomain, urlv6);
				if (!TextUtils.isEmpty(oldDomain))
					return new String[] { oldDomain, urlv6 };
			}
			oldDomain = loadUrl(urlv4);
			if(!TextUtils.isEmpty(oldDomain)){
				URL oldURL = new URL(oldDomain);
				String oldHost = oldURL.getHost();
				oldDomain = resolveUrl(oldHost,urlv4);
				saveUrl(oldDomain, urlv4);
				if (!TextUtils.isEmpty(oldDomain))
					return new String[] { oldDomain, urlv4 };
			}
			
			String resultV6 = resolveHostByDns(urlv6);
			saveUrl(resultV6, urlv6);
			if (!TextUtils.isEmpty(resultV6))
				return new String[] { resultV6, urlv6 };
			String resultV4 = resolveHostByDns(urlv4);
			saveUrl(resultV4, urlv4);
			if (!TextUtils.isEmpty(resultV4))
				return new String[] { resultV4, urlv4 };
			
			resultV6 = resolveViaDoh(urlv6);
			saveUrl(resultV6, urlv6);
			if (!TextUtils.isEmpty(resultV6))
				return new String[] { resultV6, urlv6 };
			resultV4 = resolveViaDoh(urlv4);
			saveUrl(resultV4, urlv4);
			if (!TextUtils.isEmpty(resultV4))
				return new String[] { resultV4, urlv4 };
		} catch (MalformedURLException e) {
			
		}
		// Reached when every lookup returned empty or a URL was malformed.
		if(canReach(urlv6))
			return new String[]{ urlv6, urlv6 };
		return new String[]{ urlv4, urlv4 };
	}

	private String getExtraInfo() {
		return this.extraInfo == null ? "" : this.extraInfo;
	}

	/**
	 * Resolves the URL's host with the system resolver, then sends the lookup request to that
	 * address; an unknown host or a bad URL gives "".
	 */
	private static String resolveHostByDns(String url) {
		String str;
		try {		
			URL parsedUrl = new URL(url);
	        String host = parsedUrl.getHost();
	        InetAddress address = InetAddress.getByName(host);
	        String ip = address.getHostAddress();
			str = resolveUrl(ip,url);
		} catch (UnknownHostException e) {
			str = "";
		} catch (MalformedURLException e) {
			str = "";
		}
		return str;
	}

	private static String resolveUrl(String ip, String url) {
		 try {
			URL orgUrl = new URL("http://data.vendor.example:8048/domain?dn=data.vendor.example");
			URL targetUrl = new URL(url);
	        String host = targetUrl.getHost();
	        String file = orgUrl.getFile();
	        String query = orgUrl.getQuery();
			URL resolvedURL = new URL(targetUrl.getProtocol(), ip, targetUrl.getPort(), file.replace(query, "dn="+host));
			String[] results = HttpRequester.getInstance().request(resolvedURL.toString(),"GET", host).split(",");
			// split always returns at least one element, so the emptiness of the first field is
			// what decides.
			if(results.length > 0){
				String ipresult = results[0];
				
				if (!TextUtils.isEmpty(ipresult)) 
				{
					URL resultUrl = new URL(targetUrl.getProtocol(), ipresult, targetUrl.getPort(), targetUrl.getFile());
					return resultUrl.toString();
				}else{
					return "";
				}
			}
		} catch (MalformedURLException e) {
		}
		return "";
	}

	/**
	 * Asks a fixed HTTP resolver about the host, with a trailing dot appended, and passes its raw
	 * reply to resolveUrl as the server address; only a malformed URL gives "" here.
	 */
	private static String resolveViaDoh(String orig) {
		String str ="";
		try {		
			URL parsedUrl = new URL(orig);
	        String host = parsedUrl.getHost();
			String resolvedURL = "http://119.29.29.29/d?dn="+host+".&ip=1.1.1.1";	
			String ip = HttpRequester.getInstance().request(resolvedURL,"GET", null);
			str = resolveUrl(ip,orig);
		} catch (MalformedURLException e) {
			
		}
		return str;
	}
	/**
	 * Prints extraInfo unmodified, so a missing value appears as null, unlike in equals.
	 */
	@Override
	public final String toString() {
		return "NetworkState [connected=" + this.connected + ", apnName="
				+ this.extraInfo + ", type=" + this.type + ", accessPoint="
				+ this.accessPoint + "]";
	}
}
