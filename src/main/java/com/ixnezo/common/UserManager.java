/*
 * Keeps an in-memory list of UserInfo accounts behind a lazily created shared instance and offers
 * lookups, adds, removals and bulk operations over it. Adding a user by name either reuses the
 * existing entry, logging in again when the password changed, or appends a new entry and calls its
 * login. Many lookups walk each user's master device or device array and its objects. The static
 * helpers choose between this list (or its lookups) and CLib.UserList (or CLib lookups) by the
 * phoneUser flag. The list is persisted through SQLiteHelper: initFormLocalSaveInfo loads it, and
 * saveAllUserInfo clears the stored rows and then writes each current user.
 */
package com.ixnezo.common;

import android.content.Context;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.Obj;
import com.ixnezo.clib.Slave;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.utils.PhoneHandleDevUpgrade;
import com.ixnezo.utils.SQLiteHelper;

import java.util.ArrayList;

/**
 * 用户管理器，负责保存用户列表，并提供增删查改等方法
 */
public class UserManager {
	/**
	 * Shared user list; adding, removing, replacing and several scans lock on this list object
	 * itself.
	 */
	private ArrayList<UserInfo> userlist;

	/**
	 * Created on the first sharedUserManager call; the constructor is public, so other instances
	 * with lists of their own can also exist.
	 */
	private static UserManager users = null;

	public UserManager() {
		userlist = new ArrayList<UserInfo>(20);
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static UserManager sharedUserManager() {
		if (users == null)
			users = new UserManager();
		return users;
	}

	/**
	 * Returns a new list holding the same UserInfo references, so callers can reorder or trim it
	 * without touching userlist, while the UserInfo objects themselves stay shared.
	 */
	public ArrayList<UserInfo> getAllUserInfo() {
		ArrayList<UserInfo> ulist = new ArrayList<UserInfo>(32);
		for (UserInfo uinfo : userlist) {
			ulist.add(uinfo);
		}
		return ulist;
	}

	/**
	 * Keeps a master device only when its sub_type is Slave.IJ_RFGW and its ext_type is below
	 * Slave.ETYPE_IJ_RFDEV_STM32; it scans the copy from getAllUserInfo rather than userlist
	 * itself.
	 */
	public ArrayList<DevInfo> getAllRFDevInfo() {
		ArrayList<DevInfo> ulist = new ArrayList<DevInfo>(32);
		ArrayList<UserInfo> all = getAllUserInfo();

		for (UserInfo uinfo : all) {
			DevInfo devinfo = uinfo.getMasterDeviceInfo();
			if (devinfo != null && devinfo.sub_type == Slave.IJ_RFGW && devinfo.ext_type < Slave.ETYPE_IJ_RFDEV_STM32) {
				ulist.add(devinfo);
			}
		}
		return ulist;
	}

	/**
	 * A known name with the same password and last_err 0 returns 0 without logging in again; any
	 * other known entry goes through newPasswordLogin. An unknown name is appended with
	 * local_devtype set to type, and then login runs. A null name or password gives -1.
	 */
	public int addUser(String username, String password,int type) {
		int ret = -1;
		if (username != null && password != null) {
			UserInfo info = findUserByName(username);
			if (info != null) {
				if (password.equals(info.password) && info.last_err == 0) {
					ret = 0;
				} else {
					ret = info.newPasswordLogin(password);

				}

			} else {
				UserInfo newInfo = new UserInfo();
				newInfo.username = username;
				newInfo.password = password;
				newInfo.local_devtype = type;
				// The entry joins the list before login runs, so it stays listed even when login
				// returns an error.
				synchronized (userlist) {
					userlist.add(newInfo);
				}
				ret = newInfo.login();

			}
		}

		return ret;
	}

	/**
	 * Delegates with needLogin false, so an existing user with an unchanged password returns 0
	 * without a new login.
	 */
	public int addUser(String username, String password) {


		return addUser(username,password,false);
	}


	/**
	 * Unlike the typed overload, an existing user with the same password returns 0 whatever its
	 * last_err, unless needLogin asks for reLogin. A changed password always goes through
	 * newPasswordLogin, and new users get no local_devtype.
	 */
	public int addUser(String username, String password, boolean needLogin) {
		int ret = -1;
		if (username != null && password != null) {
			UserInfo info = findUserByName(username);
			if (info != null) {
				if (!password.equals(info.password)) {
					ret = info.newPasswordLogin(password);

				} else {
					if (needLogin)
						ret = info.reLogin();
					else
						ret = 0;

				}

			} else {
				UserInfo newInfo = new UserInfo();
				newInfo.username = username;
				newInfo.password = password;
				synchronized (userlist) {
					userlist.add(newInfo);
				}
				ret = newInfo.login();

			}
		}

		return ret;
	}

	/**
	 * Logs out before removing; the lookup and logout run outside the list lock, and only the
	 * removal is locked.
	 */
	public void deleteUserByHandle(int handle) {

		UserInfo info = findUserByHandle(handle);
		if (info != null) {
			info.logout();
			synchronized (userlist) {
				userlist.remove(info);
			}

		}
	}

	/**
	 * Unlike deleteUserByHandle, holds the list lock across the lookup, the logout and the
	 * removal.
	 */
	public void deleteUserByName(String name) {
		synchronized (userlist) {
			UserInfo info = findUserByName(name);
			if (info != null) {
				info.logout();
				userlist.remove(info);
			}

		}
	}

	/**
	 * 通过接入设备句柄查找接入用户信息
	 * 
	 * @param handle
	 *            接入设备的句柄
	 * @return 接入用户信息
	 */
	public UserInfo findUserInfoByObjectHandle(int handle) {
		// A user matches either by its own UserHandle or when findDevInfoByObjHandle returns a
		// device for that handle; the first user in list order wins.
		synchronized (userlist) {
			for (UserInfo info : userlist) {
				if (info.UserHandle == handle) {
					return info;
				}

				DevInfo dev = info.findDevInfoByObjHandle(handle);
				if (dev != null)
					return info;
			}
			return null;
		}

	}

	/**
	 * Puts newInfo at the position of the entry with the same UserHandle, first passing the old
	 * entry to newInfo.updateInfoByOldInfo. A null newInfo, or no matching handle, leaves the list
	 * unchanged.
	 */
	public void replaceUserInfoByNewUser(UserInfo newInfo) {

		if (newInfo == null)
			return;
		synchronized (userlist) {
			for (int i = 0; i < userlist.size(); i++) {
				UserInfo u = userlist.get(i);
				if (u.UserHandle == newInfo.UserHandle) {
					newInfo.updateInfoByOldInfo(u);
					userlist.set(i, newInfo);
					break;
				}
			}
		}

	}

	/**
	 * Calls CLib.ClUserLogout for each handle but keeps every entry in the list, unlike the delete
	 * methods.
	 */
	public void logoutAllUsers() {
		synchronized (userlist) {
			for (UserInfo info : userlist) {
				CLib.ClUserLogout(info.UserHandle);
			}
		}
	}

	public UserInfo findUserByHandle(int handle) {
		synchronized (userlist) {
			for (UserInfo info : userlist) {
				if (info.UserHandle == handle) {
					return info;
				}
			}
			return null;
		}
	}

	public UserInfo findUserBySn(long sn) {

		// Compares each user's lookupUserDevSn result with sn and returns the first match.
		for (UserInfo info : userlist) {
			if (info.lookupUserDevSn() == sn) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 通过用户名查找接入用户信息
	 * 
	 * @param username
	 *            用户名
	 * @return 接入用户信息
	 */
	public UserInfo findUserByName(String username) {
		// A null name returns null at once; matching is exact and case-sensitive through
		// String.equals.
		if (username != null) {
			for (UserInfo info : userlist) {
				if (info.username.equals(username)) {
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * 通过设备序列号查找Object
	 * 
	 * @param sn
	 *            设备序列号
	 * @return Object
	 */
	public Obj findObjBySn(long sn) {

		// Searches only master devices; users without one, or whose master has a null objs array,
		// are skipped.
		for (UserInfo info : userlist) {
			DevInfo dev = info.getMasterDeviceInfo();
			if (dev == null || dev.objs == null)
				continue;
			for (Obj t : dev.objs) {
				if (t.sn == sn)
					return t;
			}

		}
		return null;
	}

	/**
	 * 通过Object句柄查找Object
	 * 
	 * @param handle
	 *            Object的句柄
	 * @return Object
	 */

	public Obj findObjectByHandle(int handle) {
		// Unlike findObjBySn, searches every device in each user's dev array, reading only the
		// first num_objs entries of objs.
		for (int i = 0; i < userlist.size(); i++) {
			UserInfo info = userlist.get(i);
			if (info == null || info.dev == null || info.dev.length == 0)
				continue;
			for (int j = 0; j < info.dev.length; j++) {
				if (info.dev[j] == null || info.dev[j].num_objs == 0)
					continue;
				for (int k = 0; k < info.dev[j].num_objs; k++) {
					if (handle == info.dev[j].objs[k].handle) {
						return info.dev[j].objs[k];
					}
				}
			}

		}
		return null;
	}

	/**
	 * 初始化，从SQLite里读取用户列表
	 * 
	 * @param context
	 */
	public void initFormLocalSaveInfo(Context context) {
		// Loading is left wholly to SQLiteHelper.add_all_local_users; this method adds nothing to
		// userlist itself.
		SQLiteHelper sql_helper = SQLiteHelper.getInstance();
		sql_helper.add_all_local_users(context);

	}

	/**
	 * 退出后保存用户信息,用户信息保存在SQLite数据库中
	 * 
	 * @param context
	 */
	public void saveAllUserInfo(Context context) {
		SQLiteHelper sql_helper = SQLiteHelper.getInstance();

		// Stored rows are deleted first, so users removed from memory since the last save are not
		// left in storage.
		sql_helper.del_all_localuser(context);
		ArrayList<UserInfo> uList = getAllUserInfo();
		for (UserInfo info : uList) {
			sql_helper.insert_localuser(context, info, "");
		}

	}

	public void allUserForceRelogin() {
		if (userlist != null) {
			for (UserInfo uinfo : userlist) {
				uinfo.forceLogin();
			}

		}
	}

	/**
	 * Returns true as soon as any master device's upInfo reports
	 * PhoneHandleDevUpgrade.STATUS_UPGRADING; devices other than the master are not checked.
	 */
	public boolean hasUpgradingDev() {
		if (userlist != null && userlist.size() > 0) {
			for (UserInfo uinfo : userlist) {
				DevInfo dev = uinfo.getMasterDeviceInfo();
				if (dev != null && dev.upInfo != null && dev.upInfo.getCurrentStatus() == PhoneHandleDevUpgrade.STATUS_UPGRADING)
					return true;
			}

		}
		return false;
	}

	public boolean hasSmartDev(boolean phoneUser) {
		// Calls the counting form with is_complex false, so the scan stops at the first match and
		// any nonzero result becomes true.
		return hasSmartDev(phoneUser, false) == 0 ? false : true;
	}

	/**
	 * A device counts when it is non-null, online, has an airPlug and has smart_on_enable set.
	 * With is_complex false the result is 1 at the first such device, or 0. With is_complex true,
	 * three qualifying devices spread over two users give 3.
	 */
	public int hasSmartDev(boolean phoneUser, boolean is_complex) {
		int cout = 0;
		ArrayList<UserInfo> users = null;
		if (phoneUser)
			users = CLib.UserList;
		else
			users = userlist;
		if (users != null && !users.isEmpty()) {
			for (UserInfo uinfo : users) {
				if (uinfo.dev == null || uinfo.dev.length <= 0)
					continue;
				for (int i = 0; i < uinfo.dev.length; i++) {
					DevInfo dev = uinfo.dev[i];
					if (dev != null && dev.is_online && dev.airPlug != null
							&& dev.airPlug.smart_on_enable) {
						if (!is_complex)
							return 1;
						else
							cout++;
					}
				}
			}
		}
		return cout;
	}

	public static Obj getObjByHandle(int handle, boolean phoneUser) {
		// phoneUser true asks CLib directly; false searches the shared manager's list.
		return phoneUser ? CLib.ObjLookupByHandle(handle)
				: UserManager.sharedUserManager().findObjectByHandle(handle);
	}

	public static Obj getObjBySn(long sn, boolean phoneUser) {
		return phoneUser ? CLib.ObjLookupBySn(sn) : UserManager
				.sharedUserManager().findObjBySn(sn);
	}

	/**
	 * Gives one serial per entry from getAllDevInfo, in the same order, with duplicates kept.
	 */
	public static ArrayList<Long> getAllDevSn(boolean phoneUser) {
		ArrayList<Long> sn = new ArrayList<Long>();
		ArrayList<DevInfo> devs = getAllDevInfo(phoneUser);
		for (DevInfo dev : devs)
			sn.add(dev.sn);
		return sn;
	}

	/**
	 * The two sources differ: for phone users every entry of each user's dev array is added, while
	 * for local users only the non-null master device is taken.
	 */
	public static ArrayList<DevInfo> getAllDevInfo(boolean phoneUser) {
		ArrayList<DevInfo> devs = new ArrayList<DevInfo>();
		if (phoneUser) {
			ArrayList<UserInfo> list = CLib.UserList;
			if (list != null && list.size() > 0) {
				for (UserInfo user : list) {
					if (user.dev == null)
						continue;
					for (DevInfo tDev : user.dev)
						devs.add(tDev);
				}
			}
		} else {
			UserManager userManager = UserManager.sharedUserManager();
			ArrayList<UserInfo> list = userManager.getAllUserInfo();
			for (UserInfo user : list) {
				DevInfo tDev = user.getMasterDeviceInfo();
				if (tDev != null)
					devs.add(tDev);
			}
		}
		return devs;
	}

	/**
	 * Filters getAllDevInfo by exact sub_type equality.
	 */
	public static ArrayList<DevInfo> getAllDevBySubtype(int sub_tyle,
			boolean phoneUser) {
		ArrayList<DevInfo> sDevs = getAllDevInfo(phoneUser);
		ArrayList<DevInfo> tDevs = new ArrayList<DevInfo>();
		for (DevInfo dev : sDevs) {
			if (dev.sub_type == sub_tyle) {
				tDevs.add(dev);
			}
		}
		return tDevs;
	}

	/**
	 * Removes only the first entry with the handle and does not call logout.
	 */
	private void doDeleteByHandle(int handle) {
		synchronized (userlist) {
			if (userlist != null) {
				for (int i = 0; i < userlist.size(); i++) {
					if (userlist.get(i) != null
							&& userlist.get(i).UserHandle == handle) {
						userlist.remove(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Checks that the handle belongs to a listed user, then removes that user through
	 * doDeleteByHandle without calling logout.
	 */
	public void deleteUserByHandle(int handle, byte is_rf_gw) {

		UserInfo info = findUserByHandle(handle);
		if (info == null)
			return;
		doDeleteByHandle(handle);
	}

}
