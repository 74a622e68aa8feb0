/*
 * Wraps one library login. login, reLogin, newPasswordLogin, forceLogin and logout drive CLib
 * through UserHandle, where 0 means no session. dev holds the latest device snapshot, with the
 * master device first. Whenever a new snapshot replaces an old one, updateInfoByOldInfo keeps the
 * local_* fields and per-device app state, and resetAllSubObjectInfo relinks sub objects to their
 * devices.
 */
package com.ixnezo.clib;

/**
 * One login. In local mode this is one device (username = decimal sn, password = device
 * password); a phone account (is_phone_user) holds all its devices. The library fills the
 * fields; local_* are kept by the app.
 */
public class UserInfo {
	public String username;
	public String password;
	public int UserHandle;
	public boolean is_phone_user;
	public boolean is_login;
	public int last_err;
	public int num_dev;
	public DevInfo[] dev;

	public int local_devtype;
	public int local_devExtType;
	public String local_nickname;
	public long local_devsn;
	public String local_vendorid;

	/** Starts a login; the library sets UserHandle at once and reports the result as events. */
	public int login() {
		CLib.ClUserLogin(this, username, password, 0);
		// A result of 0 only means the library issued a handle; whether the login succeeds arrives
		// later as events.
		return UserHandle != 0 ? 0 : -1;
	}

	public int reLogin() {
		if (UserHandle == 0)
			return login();
		return CLib.ClUserRelogin(UserHandle);
	}

	public int newPasswordLogin(String pwd) {
		// The password is stored first, so any later login also uses it.
		password = pwd;
		if (UserHandle == 0)
			return login();
		CLib.ClUserModifyLogin(UserHandle, pwd, 1);
		return 0;
	}

	/** Logs in again with a new session even if a handle is held (e.g. after ClInit). */
	public int forceLogin() {
		if (UserHandle != 0)
			CLib.ClUserLogout(UserHandle);
		// Cleared before calling login so that its result depends only on the handle the new call
		// produces, never on the old one.
		UserHandle = 0;
		return login();
	}

	public void logout() {
		if (UserHandle != 0)
			CLib.ClUserLogout(UserHandle);
		// UserHandle is kept, so a later reLogin reuses this session.
		is_login = false;
	}

	public DevInfo getMasterDeviceInfo() {
		if (dev == null || dev.length == 0)
			return null;
		return dev[0];
	}

	public DevInfo findDevInfoByObjHandle(int handle) {
		if (dev == null)
			return null;
		for (DevInfo d : dev) {
			if (d == null)
				continue;
			// A match on either the device or one of its objects returns the device, not the
			// object.
			if (d.handle == handle)
				return d;
			if (d.objs == null)
				continue;
			for (Obj o : d.objs) {
				if (o != null && o.handle == handle)
					return d;
			}
		}
		return null;
	}

	/** Links every sub object back to its device. */
	public void resetAllSubObjectInfo() {
		if (dev == null)
			return;
		for (DevInfo d : dev) {
			if (d == null || d.objs == null)
				continue;
			for (Obj o : d.objs) {
				if (o != null)
					o.dev_info = d;
			}
		}
	}

	/** Keeps the app's own state of the entry this snapshot replaces. */
	public void updateInfoByOldInfo(UserInfo old) {
		if (old == null)
			return;
		// username and password are taken from the old entry only when this snapshot lacks them,
		// while local_* is always copied.
		if (username == null)
			username = old.username;
		if (password == null)
			password = old.password;
		local_devtype = old.local_devtype;
		local_devExtType = old.local_devExtType;
		local_nickname = old.local_nickname;
		local_devsn = old.local_devsn;
		local_vendorid = old.local_vendorid;
		if (old.dev == null || dev == null)
			return;
		for (DevInfo d : dev) {
			for (DevInfo o : old.dev) {
				if (d == null || o == null || d.handle != o.handle)
					continue;
				d.upInfo = o.upInfo;
				d.unreadLogs = o.unreadLogs;
				// Example: a device that was offline and is now online gets the current time,
				// while one that was already online keeps its old change time.
				if (!o.is_online && d.is_online)
					d.onlineStatuChangeTime = System.currentTimeMillis();
				else
					d.onlineStatuChangeTime = o.onlineStatuChangeTime;
				// Only the first old entry with the same handle is used.
				break;
			}
		}
	}

	/** sn of this login's device; before the first snapshot, the sn the user was saved with. */
	public long lookupUserDevSn() {
		DevInfo master = getMasterDeviceInfo();
		if (master != null)
			return master.sn;
		if (local_devsn != 0)
			return local_devsn;
		try {
			// Example: with no snapshot and local_devsn 0, username "123456" gives 123456, while a
			// non-numeric username gives 0.
			return Long.parseLong(username);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
