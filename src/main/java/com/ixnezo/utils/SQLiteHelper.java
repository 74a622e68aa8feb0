/*
 * Wraps all reads and writes of the app's SQLite file behind one lazily created instance that
 * keeps no state of its own. create_main_db must run before the other calls so the tables exist.
 * Most methods catch SQLiteException, log it, and return null or do nothing instead of throwing.
 * Rows are written with REPLACE, keyed on username for both user tables and on the (dev_sn,
 * alarm_uuid) pair for logs.
 */
package com.ixnezo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.ixnezo.clib.AlarmMsg;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;

import java.util.ArrayList;

/**
 * 应用数据库 ihome.db：
 * localuser 本地保存的设备用户（用户名、密码、昵称、设备类型），
 * user 手机账号用户（is_current=1 为当前用户），
 * logs 设备报警日志。
 * 每次调用打开并关闭数据库。
 */
public class SQLiteHelper {
	public static final String DB_NAME = "ihome.db";
	private static final int UNKOWN_TYPE = 255;

	private static SQLiteHelper instance;

	public static SQLiteHelper getInstance() {
		if (instance == null)
			instance = new SQLiteHelper();
		return instance;
	}

	private SQLiteDatabase open(Context context) {
		// Opens the database in the app's private storage, creating it if needed; every caller
		// closes the handle it gets.
		return context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	}

	/** 创建数据库和表（已存在则不变） */
	public void create_main_db(Context context) {
		SQLiteDatabase db = open(context);
		try {
			// IF NOT EXISTS makes repeated calls harmless, but a table that already exists keeps
			// its existing columns.
			db.execSQL("CREATE TABLE IF NOT EXISTS localuser (username TEXT PRIMARY KEY, password TEXT,"
					+ " nickname TEXT, devtype INTEGER, ext_type INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS user (username TEXT PRIMARY KEY, password TEXT,"
					+ " has_err INTEGER, is_current INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS logs (dev_sn INTEGER, alarm_uuid INTEGER, alarm_type INTEGER,"
					+ " alarm_name TEXT, alarm_msg TEXT, alarm_time INTEGER, alarm_duration INTEGER,"
					+ " is_read INTEGER, PRIMARY KEY (dev_sn, alarm_uuid))");
		} finally {
			db.close();
		}
	}

	public void DelTable(Context context, String table) {
		SQLiteDatabase db = open(context);
		try {
			// 表名不能作为参数绑定，调用处传固定的表名
			db.execSQL("DROP TABLE IF EXISTS " + table);
		} finally {
			db.close();
		}
	}

	/** 读出全部本地用户，按保存的顺序加入 UserManager（新用户会开始登录） */
	public void add_all_local_users(Context context) {
		SQLiteDatabase db = open(context);
		Cursor c = null;
		try {
			// ORDER BY rowid returns users in insertion order. A REPLACE deletes and reinserts the
			// row, so a user saved again moves to the end.
			c = db.rawQuery("SELECT username, password, nickname, devtype, ext_type FROM localuser ORDER BY rowid", null);
			UserManager um = UserManager.sharedUserManager();
			while (c.moveToNext()) {
				String name = c.getString(0);
				// The stored devtype is passed as the type. findUserByName then fetches the
				// UserInfo the manager holds so the local fields can be set on it; if the manager
				// kept no such user, those fields are skipped.
				um.addUser(name, c.getString(1), c.getInt(3));
				UserInfo info = um.findUserByName(name);
				if (info != null) {
					info.local_nickname = c.getString(2);
					info.local_devtype = c.getInt(3);
					info.local_devExtType = c.getInt(4);
				}
			}
		} catch (SQLiteException e) {
			Log.File.e("add_all_local_users: " + e);
		} finally {
			if (c != null)
				c.close();
			db.close();
		}
	}

	public void del_all_localuser(Context context) {
		SQLiteDatabase db = open(context);
		try {
			// Removes every row but keeps the table, unlike DelTable.
			db.delete("localuser", null, null);
		} catch (SQLiteException e) {
			Log.File.e("del_all_localuser: " + e);
		} finally {
			db.close();
		}
	}

	/**
	 * 保存一个本地用户。昵称取 nickname（非空时），否则取设备昵称或用户的本地昵称；
	 * 类型取主设备的类型（已知时），否则取本地类型。
	 */
	public void insert_localuser(Context context, UserInfo info, String nickname) {
		if (info == null || info.username == null)
			return;
		String nick = nickname;
		int type = info.local_devtype;
		int ext = info.local_devExtType;
		DevInfo dev = info.getMasterDeviceInfo();
		// Example: an empty nickname, a master device nicknamed "Hall" and sub_type 255 save
		// "Hall" together with the previous local_devtype.
		if (TextUtils.isEmpty(nick))
			nick = (dev != null && !TextUtils.isEmpty(dev.nickname)) ? dev.nickname : info.local_nickname;
		// 255 marks an unknown type, so an unknown device type never overwrites the stored one.
		if (dev != null && dev.sub_type != UNKOWN_TYPE)
			type = dev.sub_type;
		if (dev != null && dev.ext_type != UNKOWN_TYPE)
			ext = dev.ext_type;
		ContentValues v = new ContentValues();
		v.put("username", info.username);
		v.put("password", info.password);
		v.put("nickname", nick);
		v.put("devtype", type);
		v.put("ext_type", ext);
		SQLiteDatabase db = open(context);
		try {
			// REPLACE on the username key updates an existing entry instead of failing.
			db.insertWithOnConflict("localuser", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (SQLiteException e) {
			Log.File.e("insert_localuser: " + e);
		} finally {
			db.close();
		}
	}

	/** 手机账号的当前用户，没有时返回 null */
	public UserInfo get_current_user(Context context) {
		// Reads the first row flagged current; null comes back both when no row matches and when
		// the query fails.
		ArrayList<UserInfo> list = queryUsers(context, "SELECT username, password, has_err FROM user WHERE is_current = ? LIMIT 1",
				new String[] { "1" });
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public ArrayList<UserInfo> get_all_old_user(Context context) {
		return queryUsers(context, "SELECT username, password, has_err FROM user", null);
	}

	/**
	 * Returns an empty list when nothing matches and null on a database error, so callers must
	 * tell the two apart.
	 */
	private ArrayList<UserInfo> queryUsers(Context context, String sql, String[] args) {
		SQLiteDatabase db = open(context);
		Cursor c = null;
		try {
			c = db.rawQuery(sql, args);
			ArrayList<UserInfo> list = new ArrayList<UserInfo>();
			while (c.moveToNext()) {
				UserInfo u = new UserInfo();
				u.username = c.getString(0);
				u.password = c.getString(1);
				u.last_err = c.getInt(2);
				list.add(u);
			}
			return list;
		} catch (SQLiteException e) {
			Log.File.e("queryUsers: " + e);
			return null;
		} finally {
			if (c != null)
				c.close();
			db.close();
		}
	}

	/** 旧版本把 uuid 存在 uuid 表中，没有时返回 null */
	public String get_old_uuid(Context context) {
		SQLiteDatabase db = open(context);
		Cursor c = null;
		try {
			// A missing uuid table raises SQLiteException, which becomes null just like an empty
			// table.
			c = db.rawQuery("SELECT uuid FROM uuid LIMIT 1", null);
			return c.moveToFirst() ? c.getString(0) : null;
		} catch (SQLiteException e) {
			return null;
		} finally {
			if (c != null)
				c.close();
			db.close();
		}
	}

	/**
	 * Writes only this user's row; is_current on the other rows is left as stored.
	 */
	public void update_or_insert_user(Context context, UserInfo user, boolean hasErr, int isCurrent) {
		ContentValues v = new ContentValues();
		v.put("username", user.username);
		v.put("password", user.password);
		v.put("has_err", hasErr ? 1 : 0);
		v.put("is_current", isCurrent);
		SQLiteDatabase db = open(context);
		try {
			db.insertWithOnConflict("user", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (SQLiteException e) {
			Log.File.e("update_or_insert_user: " + e);
		} finally {
			db.close();
		}
	}

	/** 保存设备的报警日志，同一设备同一 uuid 的日志只保留一条 */
	public void insertLogs(Context context, long devSn, AlarmMsg[] logs) {
		// A null array is ignored; an empty one commits an empty transaction.
		if (logs == null)
			return;
		SQLiteDatabase db = open(context);
		// The batch runs in one transaction, so after an SQLiteException none of its rows are
		// committed.
		db.beginTransaction();
		try {
			for (AlarmMsg log : logs) {
				ContentValues v = new ContentValues();
				v.put("dev_sn", devSn);
				v.put("alarm_uuid", log.alarm_uuid);
				v.put("alarm_type", log.alarm_type);
				v.put("alarm_name", log.alarm_name);
				v.put("alarm_msg", log.alarm_msg);
				v.put("alarm_time", log.alarm_time);
				v.put("alarm_duration", log.alarm_duration);
				v.put("is_read", log.is_read ? 1 : 0);
				db.insertWithOnConflict("logs", null, v, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			Log.File.e("insertLogs: " + e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
}
