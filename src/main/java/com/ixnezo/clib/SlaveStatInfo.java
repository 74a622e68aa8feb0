/*
 * Collects one device's status snapshot: network interfaces, firmware and image versions,
 * electrical readings, Wi-Fi details, disk, Ethernet and client lists. Helper methods then turn
 * these raw fields into display text. getImgVersion builds a combined image version label.
 * getSsidString decodes the raw SSID bytes with a charset chosen by is_utf8. getDevInfoTitle and
 * is_gateway_title map between Slave device codes and a set of localized title strings.
 * isUpperVersion compares two dotted version strings part by part.
 */
package com.ixnezo.clib;

import android.content.Context;
import android.text.TextUtils;

import com.galmevo.airplug.R;

public class SlaveStatInfo {
	
	public int slaveHandle;
	public boolean is_stat_valid;
	public long sn;
	public NinterfaceInfo wanInfo;
	public NinterfaceInfo lanInfo;
	public int wired_wan_ip;
	public int hot_delay_pf_time;
	public int hot_delay_pn_time;
	public int cold_delay_pn_time;
	public int cold_delay_pf_time;
	public byte[] wifi_mac;
	public byte[] wifi_mac2;
	public String softVersion;
	public String wifiPasswdString;
	public String hardVersion;
	public String upgradeVersion;
	public String wifi_version;
	/** 0:不需要升级 */
	public int kernel_image_svn;
	/** 0:不需要升级 */
	public int user_image_svn;
	/** if empty,client don't need to upgrade */
	public String kernel_image_version;
	/** if empty,client don't need to upgrade */
	public String user_image_version;

	public int onlinetime;
	public int wifi_conn_time;
	public int today;
	public int yesterday;
	public int uptime;
	/**
	 * sample starts as 24 zeros, so readers see zeros until the entries are filled in.
	 */
	public int[] sample = new int[24];
	public String dev_img_compile_data;
	public String dev_img_compile_time;
	public int dev_cur;
	public int dev_cur_k;
	public int dev_cur_b;
	public int dev_cur_ad;
	public int dev_vol;
	public int dev_vol_k;
	public int dev_vol_b;
	public int dev_vol_ad;
	public int avg_ad;
	public int max_ad;
	public int no_load_ad;
	public int dispatch_ip;
	public int dev_server_ip;
	public int dev_light_ad;
	public int devSvnVersion;
	public String dev_domain;
	public boolean is_utf8;
	public int dev_cur_time;
	public String stm_32_dbg_info;
	public int delay_power_on_time;
	public int delay_power_off_time;
	public int dev_to_server_stat;
	public int connInterntTime;
	public TcpDevStat tcp_dev_stat;
	public short cpu;
	public short mem;
	public byte[] ssidBytes;
	public byte wifi_phy_mode;
	public int ir_lib_id;
	public byte wifi_rssi;
	public int smt_hard_ver;
	public int smt_soft_ver;
	public int dev_cur_phone_num;

	public static final int STATE_INFO_TYPE_WIRELESS = 1;
	public static final int STATE_INFO_TYPE_INTERFER = 2;
	public static final int STATE_INFO_TYPE_CLIENTS = 3;

	public DiskInfo disk_info;
	public EthInfo eth_info;
	public LanClient clients[];

	/**
	 * Gives null unless both version strings are non-empty and both svn numbers are non-zero. For
	 * example, kernel "2.1" with svn 5 and user "3.0" with svn 7 give "K2.1.5 U3.0.7".
	 */
	public String getImgVersion() {
		if (TextUtils.isEmpty(kernel_image_version)
				|| TextUtils.isEmpty(user_image_version) || 0 == kernel_image_svn || 0 == user_image_svn)
			return null;
		
		StringBuffer str = new StringBuffer();
		str.append("K").append(kernel_image_version).append(".").append(kernel_image_svn).append(" ")
		   .append("U").append(user_image_version).append(".").append(user_image_svn);
		return str.toString();
	}

	public String getSsidString() {
		String ssid = "";
		// Null or zero-length bytes leave the result as the empty string.
		if (ssidBytes != null && ssidBytes.length > 0) {
			// This placeholder survives only when decoding throws.
			ssid = "unknown";
			try {

				if (is_utf8) {
					// Uses the platform default charset, which is UTF-8 on Android. Other bytes
					// are decoded as GBK.
					ssid = new String(ssidBytes);
				} else {
					ssid = new String(ssidBytes, "GBK");
				}
			} catch (Exception e) {
			}
		}
		return ssid;
	}

	/**
	 * The checks run in order. IJ_001E shares 1 with IJ_001, so it gets devinfo_title_001. A
	 * family code missing from the appliance list, such as IJ_BATHHEATER_AUPU (0x35), falls
	 * through to control_center.
	 */
	public static String getDevInfoTitle(Context con, int sub_type) {
		if (sub_type == Slave.IJ_001) {
			return con.getString(R.string.devinfo_title_001);
		} else if (sub_type == Slave.IJ_003) {
			return con.getString(R.string.devinfo_title_003);
		} else if (sub_type == Slave.IJ_008) {
			return con.getString(R.string.devinfo_title_008);
		} else if (sub_type == Slave.IJ_808) {
			return con.getString(R.string.devinfo_title_808);
		} else if (sub_type == Slave.IJ_WATERHEATER
				|| sub_type == Slave.IJ_AIRCLEANER
				|| sub_type == Slave.IJ_AIRHEATER
				|| sub_type == Slave.IJ_ELECTRICFAN
				|| sub_type == Slave.IJ_AIRCONDITION) {
			return con.getString(R.string.devinfo_title_appli);
		} else if (sub_type == Slave.IJ_101 || sub_type == Slave.IJ_102) {
			return con.getString(R.string.e_plug_control_center);
		} else {
			return con.getString(R.string.control_center);
		}
	}

	/**
	 * True when item equals one of the seven strings getDevInfoTitle can return, so every title
	 * that method produces is recognized. The check uses item's own equals, so a String item
	 * compares by text. item must not be null.
	 */
	public static boolean is_gateway_title(Context con, CharSequence item) {
		return item.equals(con.getString(R.string.control_center))
				|| item.equals(con.getString(R.string.devinfo_title_001))
				|| item.equals(con.getString(R.string.devinfo_title_003))
				|| item.equals(con.getString(R.string.devinfo_title_008))
				|| item.equals(con.getString(R.string.devinfo_title_808)) 
				|| item.equals(con.getString(R.string.devinfo_title_appli)) 
				|| item.equals(con.getString(R.string.e_plug_control_center));
	}
	
	/**
	 * 版本号比较。判断版本version是否高于compare
	 */
	public static boolean isUpperVersion(String compare, String version) {
		// If either argument is null, the result is false.
		if (version == null || compare == null) {
			return false;
		}
		
		boolean isUpperVersion = false;
		try {
			// Parts are compared as integers, so "1.10" beats "1.9". A non-numeric part ends in
			// the catch and returns false; a part missing from compare counts as 0.
			String[] split = version.split("\\.");
			String[] cp_split= compare.split("\\.");
			for (int i = 0; i < split.length; i++) {
				int v = Integer.valueOf(split[i]);
				int vp = i < cp_split.length ? Integer.valueOf(cp_split[i]) : 0;
				
				isUpperVersion =  v > vp;
				// The first differing part decides the result. Equal strings give false, and so
				// does "1.2" against "1.2.1"; "1.2.1" against "1.2" gives true.
				if (isUpperVersion || v != vp) {
					break;
				}
			}
		} catch (Exception e) {
			// A bad part only matters if the loop reaches it. "2.x" against "1.0" stops at the
			// first part and gives true, but "1.x" against "1.0" parses x and ends here with
			// false.
			e.printStackTrace();
			return false;
		}
		return isUpperVersion;
	}
}
