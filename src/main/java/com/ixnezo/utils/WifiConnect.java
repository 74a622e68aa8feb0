/*
 * Wraps WifiManager to read the current network's name, its raw name bytes and its band, and to
 * switch between wifi and the phone's hotspot. saveCurwificonfig stores the connected network id.
 * stratWifiAp then turns wifi off and the hotspot on, closeWifiAp turns the hotspot off, and
 * openWifi turns wifi back on and reconnects to the stored id. The hotspot methods are reached by
 * reflection, so a missing method or a failed call gives a boolean result instead of an exception.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 手机 wifi 操作：当前 wifi 名称、5G 判断、开关 wifi 和手机热点（热点接口为隐藏接口，反射调用）。
 */
public class WifiConnect {
	private final WifiManager wifiManager;
	/** startAp 前保存的 wifi 网络 id，-1 表示没有 */
	private int savedNetworkId = -1;

	public WifiConnect(Context context) {
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public int checkState() {
		return wifiManager.getWifiState();
	}

	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	/** 当前连接的 wifi 名称（不带引号），未连接时返回 null */
	public String getSSID() {
		WifiInfo info = wifiManager.getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		// When no network is connected, getSSID reports UNKNOWN_SSID, so that value and an empty
		// name both mean there is no name.
		if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID) || ssid.isEmpty())
			return null;
		// Quoted names lose their quotes, so "Home" in quotes becomes Home; unquoted names are
		// returned unchanged.
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\""))
			ssid = ssid.substring(1, ssid.length() - 1);
		return ssid;
	}

	/** 当前 wifi 名称的原始字节：UTF-8 名称为带引号的字符串，其它编码为不带引号的十六进制 */
	public byte[] getOctetSSid() {
		WifiInfo info = wifiManager.getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID))
			return null;
		if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
			try {
				return ssid.substring(1, ssid.length() - 1).getBytes("UTF-8");
			} catch (java.io.UnsupportedEncodingException e) {
				return null;
			}
		}
		// Otherwise the name must be an even-length hex string with two digits per byte: "0a1B"
		// gives {0x0a, 0x1b}, and anything else gives null.
		if (ssid.length() % 2 != 0 || !ssid.matches("[0-9a-fA-F]*"))
			return null;
		byte[] raw = new byte[ssid.length() / 2];
		for (int i = 0; i < raw.length; i++)
			raw[i] = (byte) Integer.parseInt(ssid.substring(i * 2, i * 2 + 2), 16);
		return raw;
	}

	/** 手机当前连在这个 wifi 上且频率是 5G 时返回 true */
	public boolean isIn5GFreq(String ssid) {
		WifiInfo info = wifiManager.getConnectionInfo();
		// ssid is compared with the unquoted name from getSSID, so callers pass it without quotes.
		if (info == null || ssid == null || !ssid.equals(getSSID()))
			return false;
		int freq = info.getFrequency();
		// The frequency is in MHz, so 5180 counts as 5G and 2437 does not.
		return freq > 4900 && freq < 5900;
	}

	/** 扫描结果中该 wifi 的加密方式描述，如 "[WPA2-PSK-CCMP][ESS]"，找不到时返回 null */
	public String getCurwifiConfigInfo(String ssid) {
		List<ScanResult> list = wifiManager.getScanResults();
		if (list == null || ssid == null)
			return null;
		for (ScanResult r : list) {
			if (ssid.equals(r.SSID))
				return r.capabilities;
		}
		return null;
	}

	/** 记住当前连接的 wifi，关闭热点后 openWifi 重新连接它 */
	public boolean saveCurwificonfig() {
		WifiInfo info = wifiManager.getConnectionInfo();
		savedNetworkId = info == null ? -1 : info.getNetworkId();
		return savedNetworkId != -1;
	}

	/** 关闭 wifi，打开手机热点 */
	public boolean stratWifiAp(String ssid, String pwd) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = ssid;
		config.preSharedKey = pwd;
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		// Station wifi is switched off before the hotspot is enabled with WPA-PSK and the given
		// password.
		if (wifiManager.isWifiEnabled())
			wifiManager.setWifiEnabled(false);
		return setWifiApEnabled(config, true);
	}

	/** 关闭手机热点；热点没开（或系统没有热点接口）时返回 true */
	public boolean closeWifiAp() {
		try {
			Method m = wifiManager.getClass().getMethod("isWifiApEnabled");
			if (!(Boolean) m.invoke(wifiManager))
				return true;
		} catch (Exception e) {
			// A missing isWifiApEnabled method is treated as no hotspot running.
			return true;
		}
		return setWifiApEnabled(null, false);
	}

	/** 打开 wifi，并重新连接 saveCurwificonfig 记住的网络 */
	public boolean openWifi() {
		// setWifiEnabled is called only when wifi is off. Passing true to enableNetwork also
		// disables the other saved networks, so the stored one is chosen.
		boolean ok = wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true);
		if (ok && savedNetworkId != -1)
			wifiManager.enableNetwork(savedNetworkId, true);
		return ok;
	}

	private boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
		try {
			Method m = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			return (Boolean) m.invoke(wifiManager, config, enabled);
		} catch (Exception e) {
			Log.Activity.e("setWifiApEnabled " + enabled + " failed: " + e);
			return false;
		}
	}
}
