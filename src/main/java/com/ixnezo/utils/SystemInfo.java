/*
 * Holds one shared snapshot of screen size, phone ability, build strings and app version, plus a
 * network state that refreshNetState recomputes on demand. initConstantInfo ends by refreshing the
 * network state, so one call fills every field. Fields are public and overwritten in place, so
 * readers see whatever the last refresh left.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 手机和应用的常量信息，以及当前网络状态。
 * netState: -1 无网络, 1 wifi, 2/3/4 移动网络 2G/3G/4G。由 SystemInfoBroadcast 保持更新。
 */
public class SystemInfo {
	private static SystemInfo instance;

	/**
	 * Reads as no network until the first refresh.
	 */
	public int netState = -1;
	public String wifiSSID = "";
	public int widthPx;
	public int heightPx;
	public boolean isCallPhone;
	public String manufacturer;
	public String product;
	public String software;
	public String os;
	public String versionName;
	public int versionCode;

	public static SystemInfo getInstance() {
		if (instance == null)
			instance = new SystemInfo();
		return instance;
	}

	public void initConstantInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		widthPx = dm.widthPixels;
		heightPx = dm.heightPixels;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// True when the device has a phone radio of any kind; a missing TelephonyManager counts as
		// none.
		isCallPhone = tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
		manufacturer = Build.MANUFACTURER;
		product = Build.MODEL;
		software = Build.VERSION.RELEASE;
		os = "Android " + Build.VERSION.RELEASE;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// If the package lookup fails, both version fields keep their default values.
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.Activity.e("initConstantInfo: " + e);
		}
		refreshNetState(context);
	}

	/** 重新读取当前网络状态和 wifi 名称 */
	public void refreshNetState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network and a network not yet connected both count as -1.
		if (ni == null || !ni.isConnected()) {
			netState = -1;
		} else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
			netState = mobileClass(ni.getSubtype());
		} else {
			// Every connected network that is not mobile, such as Ethernet, is reported as wifi
			// (1).
			netState = 1;
		}
		// The SSID is read only on wifi, and a null from WifiConnect becomes an empty string, so
		// wifiSSID is never null.
		String ssid = netState == 1 ? new WifiConnect(context.getApplicationContext()).getSSID() : null;
		wifiSSID = ssid == null ? "" : ssid;
	}

	/**
	 * LTE and NR map to 4, the listed 3G families to 3, and every other subtype, including unknown
	 * ones, to 2.
	 */
	private static int mobileClass(int subtype) {
		switch (subtype) {
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_NR:
			return 4;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return 3;
		default:
			return 2;
		}
	}
}
