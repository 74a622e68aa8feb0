package com.ixnezo.clib;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.galmevo.airplug.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/*
 * Stand-in for the vendor's native device library (the JNI facade com.ixnezo.clib.CLib and its
 * native .so), which can't be had. It simulates Wi-Fi ovens (sub type 89) on the phone's LAN, in
 * memory, and answers as the device would: results arrive as events posted on the main looper to
 * CLib.handler (Message whose Bundle holds ints "event", "obj_handle", "err_no").
 * The ovens are read at ClInit from the file named by the system property "clib.ovens", else from
 * the class-path resource /com/ixnezo/clib/ovens.txt (format described there).
 * Calls for device families this app does not register answer RS_NOT_SUPPORT / null / false.
 */
public class CLib {
	public static Handler handler;
	public static Handler ServiceHandler;
	public static ArrayList<UserInfo> UserList = new ArrayList<UserInfo>();

	// result codes
	public static final int RS_OK = 0;
	public static final int RS_ERROR = -1;
	public static final int RS_OFFLINE = -2;
	public static final int RS_INVALID_PARAM = -3;
	public static final int RS_NOT_LOGIN = -4;
	public static final int RS_NOT_SUPPORT = -5;
	private static final String[] RS_TEXT = { "ok", "error", "device offline", "invalid parameter", "not logged in", "not supported" };

	// events
	private static final int UE_STATUS = 3, UE_INFO = 4, UE_PWD_OK = 5, UE_PWD_FAIL = 6, UE_NICK_OK = 7,
			UE_NICK_FAIL = 8, UE_LOGIN_ERR = 11, UE_BIND_OK = 18, LDPE_DEVICE_CHANGED = 901,
			LDPE_AP_CONFIG_OK = 907, CMD_OK = 1297, CMD_FAIL = 1298;
	// login errors (UserInfo.last_err)
	private static final int ERR_SN = 1, ERR_PWD = 3, ERR_BIND_FULL = 6;

	// delays of the simulated answers, ms
	private static final long ANSWER_MS = 200, LOGIN_MS = 300, PROBE_MS = 500, JOIN_MS = 5000,
			AP_ANSWER_MS = 3000, AP_JOIN_MS = 2000, REBOOT_MS = 5000;
	private static final int SUB_TYPE_OVEN = 89, MAX_BINDS = 8;

	/** One simulated oven. */
	private static class Oven {
		long sn;
		String password, nickname;
		int ext;
		boolean onLan, waiting;		// waiting = waits for Wi-Fi config
		int smTime = -1;			// seconds from the start of the smart config that brought it to the LAN
		final JsWaveOven st = JsWaveOven.VirJsInfo();
		long endAt;					// uptime at which the running program ends
		long leftMs;				// remaining time while paused
		final ArrayList<BindPhoneItem> binds = new ArrayList<BindPhoneItem>();
		final Runnable done = () -> { stop(this); notifyOven(this, UE_INFO); };
	}

	/** One login session (handle == UserHandle == master DevInfo.handle). */
	private static class Account {
		int handle, last_err;
		String username, password;
		boolean want, is_login;		// want = a login was asked for and not logged out
	}

	private static final ArrayList<Oven> ovens = new ArrayList<Oven>();
	private static final LinkedHashMap<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
	private static CLibInfo info;
	private static boolean probing;
	private static int nextHandle = 0x01000001;
	private static long apDestSn;
	private static ArrayList<Integer> supportSubTypes;
	private static final Object CFG = new Object();	// token of the pending smart-config answers
	private static Handler h;

	private static Handler h() {
		if (h == null)
			h = new Handler(Looper.getMainLooper());
		return h;
	}

	/** Posts one library event to CLib.handler after ms. */
	private static void event(final int event, final int obj, final int err, long ms) {
		h().postDelayed(() -> {
			Handler t = handler;
			if (t == null)
				return;
			Message m = t.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("event", event);
			b.putInt("obj_handle", obj);
			b.putInt("err_no", err);
			m.setData(b);
			t.sendMessage(m);
		}, ms);
	}

	private static long parseSn(String s) {
		try {
			return Long.parseLong(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private static Oven oven(long sn) {
		for (Oven o : ovens)
			if (o.sn == sn)
				return o;
		return null;
	}

	private static Oven ovenOf(Account a) {
		return a == null ? null : oven(parseSn(a.username));
	}

	private static boolean online(Account a) {
		Oven o = ovenOf(a);
		return a.is_login && o != null && o.onLan;
	}

	/** The oven of a logged-in, reachable session, else null. */
	private static Oven ovenOnline(int handle) {
		Account a = accounts.get(handle);
		return a != null && online(a) ? ovenOf(a) : null;
	}

	/** Sends ev to every session logged in to o. */
	private static void notifyOven(Oven o, int ev) {
		for (Account a : accounts.values())
			if (a.is_login && ovenOf(a) == o)
				event(ev, a.handle, 0, ANSWER_MS);
	}

	/** Checks a session against its oven; an oven not on the LAN keeps the login pending. */
	private static void login(Account a) {
		Oven o = ovenOf(a);
		if (!a.want || a.is_login || (o != null && !o.onLan))
			return;
		a.last_err = o == null ? ERR_SN : a.password.equals(o.password) ? 0 : ERR_PWD;
		a.is_login = a.last_err == 0;
		event(a.is_login ? UE_STATUS : UE_LOGIN_ERR, a.handle, a.last_err, 0);
	}

	/** The oven joins or leaves the LAN: its sessions go online/offline, pending logins go on. */
	private static void setLan(Oven o, boolean on) {
		o.onLan = on;
		for (Account a : accounts.values()) {
			if (ovenOf(a) != o)
				continue;
			if (a.is_login)
				event(UE_STATUS, a.handle, 0, 0);
			else if (on && a.last_err == 0)
				login(a);
		}
	}

	private static void loadOvens() {
		ovens.clear();
		String path = System.getProperty("clib.ovens");
		try (InputStream in = path != null ? new FileInputStream(path) : CLib.class.getResourceAsStream("ovens.txt")) {
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = r.readLine()) != null;) {
				String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
				if (f.length < 4)
					continue;
				Oven o = new Oven();
				o.sn = Long.parseLong(f[0]);
				o.password = f[1];
				o.ext = Integer.parseInt(f[2]);
				o.onLan = "lan".equals(f[3]);
				o.waiting = !o.onLan;
				List<String> flags = Arrays.asList(f).subList(4, f.length);
				o.st.is_door_open = flags.contains("door");
				o.st.is_fault_stat = flags.contains("fault");
				ovens.add(o);
			}
		} catch (Exception e) {
			System.err.println("CLib stand-in: no ovens loaded (" + (path != null ? path : "ovens.txt resource") + "): " + e);
		}
	}

	// ---------------------------------------------------------------- library

	/** Starts the library afresh: the ovens are (re)read and all sessions dropped. */
	public static void ClInit(int zone, int reserved, byte[] uuid, String server, String dir, int appType) {
		h().removeCallbacksAndMessages(null);
		accounts.clear();
		loadOvens();
		info = new CLibInfo();
		info.limit = new CLibInfo.Limit();
		info.limit.max_user_name_len = 15;
		info.limit.max_bind_name_len = 15;
	}

	public static CLibInfo ClGetInfo() {
		return info;
	}

	public static void ClSetSupportDevType(boolean copyNoSupport, ArrayList<Integer> subTypes, ArrayList<ArrayList<Integer>> extTypes) {
		supportSubTypes = subTypes;
	}

	/** The simulated LAN does not depend on the phone's network type. */
	public static int ClSetNettype(int netType, String ssid) {
		return RS_OK;
	}

	public static void ClSetPhoneBackground(boolean background) {
	}

	public static boolean ClGetAppServerInfo() { return false; }
	public static int ClStartConnectAppServer() { return RS_NOT_SUPPORT; }
	public static int ClPushAppStatInfo(AppStatInfo stat) { return RS_NOT_SUPPORT; }

	// ---------------------------------------------------------------- LAN probe and Wi-Fi config

	public static void ClStartProbeDevices() {
		probing = true;
		event(LDPE_DEVICE_CHANGED, 0, 0, PROBE_MS);
	}

	public static void ClStopProbeDevices() {
		probing = false;
	}

	public static LanDevInfo[] ClGetProbeList() {
		ArrayList<LanDevInfo> list = new ArrayList<LanDevInfo>();
		for (Oven o : ovens) {
			if (!probing || !o.onLan || (supportSubTypes != null && !supportSubTypes.contains(SUB_TYPE_OVEN)))
				continue;
			LanDevInfo d = new LanDevInfo();
			d.dev_type = SUB_TYPE_OVEN;
			d.ext_type = o.ext;
			d.dev_sn = o.sn;
			d.sm_success_time = o.smTime;
			list.add(d);
		}
		return list.toArray(new LanDevInfo[0]);
	}

	private static Oven firstWaiting() {
		for (Oven o : ovens)
			if (o.waiting)
				return o;
		return null;
	}

	/** The oven gets the network and joins the LAN; sm_success_time counts from start. */
	private static void join(Oven o, long start) {
		o.waiting = false;
		o.smTime = (int) ((SystemClock.uptimeMillis() - start) / 1000);
		setLan(o, true);
		event(LDPE_DEVICE_CHANGED, 0, 0, 0);
	}

	/**
	 * Starts a Wi-Fi config. The first oven waiting for one answers: by broadcast it joins the
	 * LAN after JOIN_MS (event 901); in hotspot mode it answers after AP_ANSWER_MS (event 907,
	 * ClGetApSmartConfigDestSn) and joins the LAN AP_JOIN_MS later, even if the config is stopped.
	 */
	private static int smartConfig(boolean hotspot) {
		ClStopSmartConfig();
		final long start = SystemClock.uptimeMillis();
		final Oven o = firstWaiting();
		apDestSn = 0;
		if (o != null && !hotspot)
			h().postAtTime(() -> join(o, start), CFG, start + JOIN_MS);
		else if (o != null)
			h().postAtTime(() -> {
				apDestSn = o.sn;
				o.waiting = false;
				event(LDPE_AP_CONFIG_OK, 0, 0, 0);
				h().postDelayed(() -> join(o, start), AP_JOIN_MS);
			}, CFG, start + AP_ANSWER_MS);
		return RS_OK;
	}

	public static int ClStartSmartConfigByAirKissV2(String ssid, String pwd, int timeout, int a, int b, int c) { return smartConfig(false); }
	public static int ClStartSmartConfigByAirKissRawV2(byte[] ssid, String pwd, int timeout, int a, int b, int c) { return smartConfig(false); }
	public static int ClStartSmartConfigByAirKiss(String ssid, String pwd, byte a, byte b, byte c, byte d) { return smartConfig(false); }
	public static int ClStartSmartConfigByAirKissRaw(byte[] ssid, String pwd, byte a, byte b, byte c, byte d) { return smartConfig(false); }
	public static int ClStartSmartMboardcastConfig(String ssid, String pwd) { return smartConfig(false); }
	public static int ClStartSmartMboardcastConfigRaw(byte[] ssid, String pwd) { return smartConfig(false); }
	public static int ClStartSmartConfig(String ssid, String pwd) { return smartConfig(false); }
	public static int ClStartSmartSocketConfig(String ssid, String pwd) { return smartConfig(false); }
	public static int ClStartSmartPhoneWlanConfig(String ssid, String pwd, int authMode) { return smartConfig(true); }
	public static int ClSmartMbroadcastConfigStartHotspot(String ssid, String pwd) { return smartConfig(true); }

	public static long ClGetApSmartConfigDestSn() {
		return apDestSn;
	}

	public static void ClStopSmartConfig() {
		h().removeCallbacksAndMessages(CFG);
	}

	// ---------------------------------------------------------------- users and devices

	/** Opens a session: UserHandle is set at once, the result follows as event 3 or 11. */
	public static void ClUserLogin(UserInfo u, String name, String pwd, int type) {
		final Account a = new Account();
		a.handle = nextHandle++;
		a.username = name;
		a.password = pwd;
		a.want = true;
		accounts.put(a.handle, a);
		u.UserHandle = a.handle;
		h().postDelayed(() -> login(a), LOGIN_MS);
	}

	public static int ClUserRelogin(int handle) {
		final Account a = accounts.get(handle);
		if (a == null)
			return RS_INVALID_PARAM;
		a.is_login = false;
		a.last_err = 0;
		a.want = true;
		h().postDelayed(() -> login(a), LOGIN_MS);
		return RS_OK;
	}

	public static void ClUserLogout(int handle) {
		Account a = accounts.get(handle);
		if (a == null)
			return;
		a.want = a.is_login = false;
		event(UE_STATUS, handle, 0, ANSWER_MS);
	}

	public static void ClUserModifyLogin(int handle, String pwd, int type) {
		Account a = accounts.get(handle);
		if (a != null) {
			a.password = pwd;
			ClUserRelogin(handle);
		}
	}

	/** A fresh snapshot of the session: one master device, with the oven's state while online. */
	public static UserInfo ClUserGetInfo(int handle) {
		Account a = accounts.get(handle);
		if (a == null)
			return null;
		Oven o = ovenOf(a);
		UserInfo u = new UserInfo();
		u.UserHandle = a.handle;
		u.username = a.username;
		u.password = a.password;
		u.is_login = a.is_login;
		u.last_err = a.last_err;
		DevInfo d = new DevInfo();
		d.handle = a.handle;
		d.sn = parseSn(a.username);
		d.password = a.password;
		d.is_login = a.is_login;
		d.last_err = a.last_err;
		d.is_online = online(a);
		d.sub_type = SUB_TYPE_OVEN;
		d.ext_type = o != null ? o.ext : 0;
		d.nickname = o != null ? o.nickname : null;
		d.com_udp_info = new CommUdpInfo();
		d.com_udp_info.sub_type = d.sub_type;
		d.com_udp_info.ext_type = d.ext_type;
		d.com_udp_info.device_info = d.is_online ? state(o) : null;
		u.dev = new DevInfo[] { d };
		u.num_dev = 1;
		return u;
	}

	public static UserInfo UserLookup(int handle) { return ClUserGetInfo(handle); }
	public static UserInfo UserLookupbyDeviceHandle(int handle) { return ClUserGetInfo(handle); }

	public static UserInfo UserLookupbyUsername(String name) {
		for (Account a : accounts.values())
			if (a.username.equals(name))
				return ClUserGetInfo(a.handle);
		return null;
	}

	public static void AddUser(UserInfo u) {
		UserList.add(u);
	}

	public static DevInfo DevLookup(int handle) {
		UserInfo u = ClUserGetInfo(handle);
		return u == null ? null : u.dev[0];
	}

	public static DevInfo DevLookup(long sn) {
		for (Account a : accounts.values())
			if (a.is_login && parseSn(a.username) == sn)
				return DevLookup(a.handle);
		return null;
	}

	// ovens have no sub objects
	public static Obj ObjLookupByHandle(int handle) { return null; }
	public static Obj ObjLookupBySn(long sn) { return null; }

	public static void ClUserModifyNickname(int handle, String nickname) {
		Oven o = ovenOnline(handle);
		if (o != null)
			o.nickname = nickname;
		event(o != null ? UE_NICK_OK : UE_NICK_FAIL, handle, o != null ? 0 : RS_OFFLINE, ANSWER_MS);
	}

	public static void ClUserModifyPassword(int handle, String pwd) {
		Oven o = ovenOnline(handle);
		if (o != null)
			o.password = accounts.get(handle).password = pwd;
		event(o != null ? UE_PWD_OK : UE_PWD_FAIL, handle, o != null ? 0 : RS_OFFLINE, ANSWER_MS);
	}

	/** Stores the request on the oven (event 18); a full list gives event 11 with last_err 6. */
	public static int ClUserBindPhone(int handle, BindPhoneItem item) {
		Oven o = ovenOnline(handle);
		if (o == null)
			return RS_OFFLINE;
		if (o.binds.size() >= MAX_BINDS) {
			accounts.get(handle).last_err = ERR_BIND_FULL;
			event(UE_LOGIN_ERR, handle, ERR_BIND_FULL, ANSWER_MS);
		} else {
			o.binds.add(item);
			event(UE_BIND_OK, handle, 0, ANSWER_MS);
		}
		return RS_OK;
	}

	public static BindPhone ClUserGetBindPhoneRequestList(int handle) {
		Oven o = ovenOnline(handle);
		if (o == null || o.binds.isEmpty())
			return null;
		BindPhone b = new BindPhone();
		b.items = o.binds.toArray(new BindPhoneItem[0]);
		return b;
	}

	public static void ClUserSetNotifyExpect(int handle, long sn, int nextLogId) {
	}

	public static OperResult ClUserAddDev(int userHandle, String sn, String pwd) { return null; }	// phone accounts are not simulated
	public static AlarmMsgList ClGetAlarmMsg(int handle) { return null; }
	public static EnvMonitorInfo ClEnvMonitorGetInfo(int handle) { return null; }
	public static ArrayList<DevInfo> getAllRFDevInfo(int handle) { return new ArrayList<DevInfo>(); }

	public static void showRSErro(Context ctx, int ret) {
		String text = ret == RS_OFFLINE ? ctx.getString(R.string.sys_dev_offline)
				: ctx.getString(R.string.common_fail) + " (" + (ret <= 0 && -ret < RS_TEXT.length ? RS_TEXT[-ret] : "" + ret) + ")";
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}

	// ---------------------------------------------------------------- oven control

	private static long left(Oven o) {
		return !o.st.is_working ? 0 : o.st.is_pausing ? o.leftMs : Math.max(0, o.endAt - SystemClock.uptimeMillis());
	}

	private static void run(Oven o, long ms) {
		h().removeCallbacks(o.done);
		o.endAt = SystemClock.uptimeMillis() + ms;
		h().postDelayed(o.done, ms);
	}

	/** Back to waiting: the program and its settings are cleared. */
	private static void stop(Oven o) {
		h().removeCallbacks(o.done);
		JsWaveOven s = o.st;
		s.is_working = s.is_pausing = false;
		s.is_waiting = true;
		s.work_mode = s.work_sub_mode = s.wave_fire = s.barbecue_fire = s.hot_fan_temp = 0;
		s.setting_min = s.setting_sec = 0;
		s.food_weight = 0;
		o.leftMs = 0;
	}

	/** A copy of the oven's state with the remaining time as the oven reports it (minutes over 255 set bit 7 of the seconds). */
	private static JsWaveOven state(Oven o) {
		JsWaveOven c = new JsWaveOven();
		try {
			for (Field f : JsWaveOven.class.getFields())
				if (!Modifier.isStatic(f.getModifiers()))
					f.set(c, f.get(o.st));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		long secs = (left(o) + 999) / 1000;
		int min = (int) (secs / 60), sec = (int) (secs % 60);
		if (min > 255) {
			min -= 255;
			sec |= 0x80;
		}
		c.remain_min = (byte) min;
		c.remain_sec = (byte) sec;
		return c;
	}

	/** Answers a command with 1297 (done) or 1298 (refused), then the oven's new state (event 4). */
	private static int answer(int handle, Oven o, boolean ok) {
		event(ok ? CMD_OK : CMD_FAIL, handle, ok ? 0 : o == null ? RS_OFFLINE : RS_ERROR, ANSWER_MS);
		if (ok)
			notifyOven(o, UE_INFO);
		return ok ? RS_OK : o == null ? RS_OFFLINE : RS_ERROR;
	}

	/**
	 * action 1 starts (or resumes a paused program), 2 pauses, 3 stops. Starting is refused while
	 * the door is open or the oven reports a fault; every command is refused while offline.
	 */
	public static int ClJsWaveSetting(int handle, JsVaveSetting w) {
		Oven o = ovenOnline(handle);
		JsWaveOven s = o == null ? null : o.st;
		boolean ok = s != null && (w.action != JsWaveOven.JS_UACT_START || !(s.is_door_open || s.is_fault_stat));
		if (ok) {
			switch (w.action) {
			case JsWaveOven.JS_UACT_START:
				if (s.is_pausing) {
					s.is_pausing = false;
					run(o, o.leftMs);
					break;
				}
				int secs = ((w.work_min & 0xff) + ((w.work_sec & 0x80) != 0 ? 255 : 0)) * 60 + (w.work_sec & 0x7f);
				ok = secs > 0;
				if (ok) {
					s.work_mode = w.work_mode;
					s.work_sub_mode = w.work_sub_mode;
					s.wave_fire = w.wave_fire;
					s.barbecue_fire = w.barbecue_fire;
					s.hot_fan_temp = w.hot_fan_temp;
					s.food_weight = w.food_weight;
					s.setting_min = w.work_min;
					s.setting_sec = w.work_sec;
					s.is_working = true;
					s.is_waiting = false;
					run(o, secs * 1000L);
				}
				break;
			case JsWaveOven.JS_UACT_PAUSE:
				ok = s.is_working && !s.is_pausing;
				if (ok) {
					o.leftMs = left(o);
					h().removeCallbacks(o.done);
					s.is_pausing = true;
				}
				break;
			case JsWaveOven.JS_UACT_CANCEL:
				stop(o);
				break;
			default:
				ok = false;
			}
		}
		return answer(handle, o, ok);
	}

	public static int ClJsWaveChildLock(int handle, boolean onoff) {
		Oven o = ovenOnline(handle);
		if (o != null)
			o.st.child_lock_onoff = onoff;
		return answer(handle, o, o != null);
	}

	/** The oven stops, leaves the LAN (event 3) and is back REBOOT_MS later (event 3). */
	public static int ClSlaveReboot(int handle) {
		final Oven o = ovenOnline(handle);
		int ret = answer(handle, o, o != null);
		if (o != null) {
			h().postDelayed(() -> { stop(o); setLan(o, false); }, ANSWER_MS);
			h().postDelayed(() -> setLan(o, true), REBOOT_MS);
		}
		return ret;
	}

	public static int ClCommUdpRefreshDevAllInfo(int handle) {
		Oven o = ovenOnline(handle);
		if (o != null)
			event(UE_INFO, handle, 0, ANSWER_MS);
		return o != null ? RS_OK : RS_OFFLINE;
	}

	// ---------------------------------------------------------------- families this app does not register

	public static int ClTbBindDevBarCode(int handle, String barCode) { return RS_NOT_SUPPORT; }
	public static int ClEbCtrlLedPower(int handle, byte mode) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpSetPeakTime(int handle, int time, int delay) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpSetValleyTimer(int handle, int time, int delay) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpSetPeakPrice(int handle, int price) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpSetValleyPrice(int handle, int price) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpSetFlatPrice(int handle, int price) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpRefreshElecInfo(int handle) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpClearElecStatInfo(int handle, int type) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpRefreshTimer(int handle) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpTimerDel(int handle, int id) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpTimerModify(int handle, DevTimer timer) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpPeriodTimerDel(int handle, int id) { return RS_NOT_SUPPORT; }
	public static int ClCommUdpExtPeriodTimerSet(int handle, AirplugPeriodTimer timer, AirplugPeriodTimer ext) { return RS_NOT_SUPPORT; }
	public static int ClSaAirDeleteTimer(int handle, byte id) { return RS_NOT_SUPPORT; }
	public static int ClSaAirModifyTimer(int handle, AirplugTimer timer) { return RS_NOT_SUPPORT; }
	public static int ClSaAirDelPeriodTimer(int handle, byte id) { return RS_NOT_SUPPORT; }
	public static int ClSaAirModifyPeriodTimer(int handle, AirplugPeriodTimer timer) { return RS_NOT_SUPPORT; }
	public static int ClLEDECtrState(int handle, LedeLampInfo state) { return RS_NOT_SUPPORT; }
	public static int ClLEDECtrTimer(int handle, LedeLampTimerInfo timer) { return RS_NOT_SUPPORT; }
	public static int ClLEDECtrDeleteTimer(int handle, int id) { return RS_NOT_SUPPORT; }
	public static int ClJrxHeaterPeriodTimer(int handle, byte action, boolean valid, boolean enable, byte id,
			byte sh, byte sm, byte eh, byte em, byte temp) { return RS_NOT_SUPPORT; }
	public static int ClAcSendCtl(int handle, boolean onoff, int temp, int mode, int speed, int dir, int key, int x) { return RS_NOT_SUPPORT; }
	public static int ClChiffoCtrlOnoff(int handle, boolean onoff) { return RS_NOT_SUPPORT; }
	public static int ClChiffoCtrlWaterModeTemp(int handle, int temp) { return RS_NOT_SUPPORT; }
	public static int ClChiffoCtrlHeaterModeTemp(int handle, int temp) { return RS_NOT_SUPPORT; }
	public static int ClChiffoCtrlMode(int handle, boolean water, boolean heater) { return RS_NOT_SUPPORT; }
	public static int ClChiffoCtrlTimer(int handle, ChiffoSectionTimer[] timers, int day) { return RS_NOT_SUPPORT; }
	public static int ClChiffoCtrlDecWaterModeTemper(int handle, boolean add) { return RS_NOT_SUPPORT; }
	public static int ClChiffoCtrlDecHeaterModeTemper(int handle, boolean add) { return RS_NOT_SUPPORT; }
	public static int ClChiffoRefreshTimerByDay(int handle, int day) { return RS_NOT_SUPPORT; }
}
