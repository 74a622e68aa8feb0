/*
 * Library-filled snapshot of one device, plus helpers. getShowNickorName falls back from the
 * nickname to the formatted sn. checkLoginType lets a change go ahead or opens the bind tip, based
 * on login_type. UserInfo.updateInfoByOldInfo carries upInfo, unreadLogs and onlineStatuChangeTime
 * into each new snapshot.
 */
package com.ixnezo.clib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galmevo.airplug.BindPhoneTipActivity;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.PhoneHandleDevUpgrade;

/**
 * One device as reported by the library. Fields are filled by CLib; upInfo, unreadLogs and
 * onlineStatuChangeTime are kept by the app across snapshots.
 */
public class DevInfo {
	/** login_type of a session this phone is not bound to: changes need a bind first */
	public static final int LT_UNBIND = 3;

	public int handle;
	public long sn;
	public String nickname;
	public String password;
	public String vendor_id;
	public int sub_type;
	public int ext_type;
	public boolean is_online;
	public boolean is_login;
	public int last_err;
	public int login_type;
	public boolean can_update;

	/**
	 * Sub objects of this device. UserInfo.resetAllSubObjectInfo links each one back to this
	 * DevInfo through dev_info.
	 */
	public int num_objs;
	public Obj[] objs;
	public int num_slave;
	public int idx_slave;

	public CommUdpInfo com_udp_info;
	public AirPlug airPlug;
	public Eplug eplug;

	public int unreadLogs;
	/**
	 * Set to System.currentTimeMillis when UserInfo.updateInfoByOldInfo sees the device go from
	 * offline to online. Otherwise the old value is carried over.
	 */
	public long onlineStatuChangeTime;
	public PhoneHandleDevUpgrade upInfo;

	/** E-plug board state (only e-plug devices have it). */
	public static class Eplug {
		public boolean is_support_ctrl_led;
		public int led_onoff;
	}

	public String getShowNickorName() {
		// A null or empty nickname falls back to the formatted sn.
		if (!TextUtils.isEmpty(nickname))
			return nickname;
		return MyUtils.formatSnShow(sn);
	}

	/** true when the device reports a firmware upgrade ready to install */
	public boolean isUpgradeRead() {
		return can_update;
	}

	public static String getUUID(Context ctx) {
		return MyUtils.getUUID(ctx);
	}

	/**
	 * true when the session of this handle may change the device. An unbound session
	 * opens the bind-phone tip instead and gives false.
	 */
	public static boolean checkLoginType(int handle, Activity activity, Context ctx) {
		// The device is looked up as either a phone-user or a local device, depending on the
		// Config flag.
		DevInfo dev = MyUtils.getDevByHandle(handle, Config.getInstance(ctx).getAirPlugIsPhoneUser());
		// Example: login_type 3 opens BindPhoneTipActivity and returns false. Any other type, or
		// no device found for the handle, returns true without showing anything.
		if (dev == null || dev.login_type != LT_UNBIND)
			return true;
		Intent it = new Intent(activity, BindPhoneTipActivity.class);
		it.putExtra("handle", handle);
		it.putExtra("login_type", dev.login_type);
		activity.startActivity(it);
		return false;
	}

	/** virtual user of an air-plug remote; only air-plug (WukongDev) devices have one */
	public static UserInfo buildAirPlugRcVirtualUserInfo(UserInfo info) {
		return null;
	}

	/** virtual users of RF slaves; only RF gateways (RFGWDev) have them */
	public static UserInfo[] buildRFSlaveVirtualUserInfos(UserInfo info) {
		return null;
	}
}
