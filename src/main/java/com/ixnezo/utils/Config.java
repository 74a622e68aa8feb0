/*
 * Keeps app-wide settings in one shared instance: static constants for build options, public flags
 * that app-type presets and OEM setters change, and getter/setter pairs over one private
 * SharedPreferences file. getInstance creates the object once, opening the preferences, reading
 * the package version and setting the default languages; later calls return the same object. Most
 * getters pass a default, so a missing key never fails. DataConversionForOldVersion moves data
 * from older installs into the current layout and then records the running version. Unread alarm
 * messages are kept in memory only, in a list that other code can add to and clear.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.ixnezo.clib.AlarmMsg;
import com.ixnezo.clib.CLibInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.devtype.ShareData;
import com.ixnezo.skin.Skin;
import com.ixnezo.utils.LanguageManager.LanguageId;
import com.ixnezo.view.MoreMenu;
import com.galmevo.airplug.CLibApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Config {
	public static final boolean SENDCRASH_LOG = false;// 是否发送崩溃日志
	public static final boolean SUPPORT_IA_CHIFFOA9 = true;

	public static final boolean SUPPORT_IA_YCYTOil = true;
	public static final boolean SUPPORT_IA_YCYTOil_ONLY = false;
	public static final boolean IS_SUPPORT_RF = true;
	public static final String vendorid = "public";
	public static final String SERVER_IP = ""; // 本地服务器地址
	public static final int EQ_SORT_BY_AREA = 1;
	public static final int EQ_SORT_BY_TYPE = 2;
	public static final boolean IS_AIRPLUG_ONLY = true;// 是否是airplug，一体机类型
	public static final boolean IS_AIRPLUG_DEVICELOGIN = false;// 是否支持添加设备在外网登录
	public static boolean IS_SUPPORT_WUKONG_PANEL = true;// 是否支持悟空面板
	public static final float MinVersionGalaxywnd = 7.0f;
	public static final float MinVersionPublic = 2.0f;
	public static final float MinVersionLVC = 2.0f;

	public static final int TEMP_UNIT_NONE = 0;
	public static final int TEMP_UINT_CENTI = 1;
	public static final int TEMP_UINT_FAH = 2;

	public static final byte APP_TYPE_DEFUALT = 0;
	public static final byte APP_TYPE_INTEL_HOME = 1;
	public static final byte APP_TYPE_SMART_HOME = 2;
	public static final byte APP_TYPE_AIR_PLUG = 3;
	public static final byte APP_TYPE_YI_LIN = 4;
	public static final byte APP_TYPE_HTC = 5;
	public static final byte APP_TYPE_QPCP = 6;

	public static final byte CLINIT_APP_TYPE = 3;

	public static final String APPTYPE = vendorid;

	public static final String APPTYPE_PUBLIC = "acpartner";
	public static final String APPTYPE_GALAXY = "808";

	public static final String VENDORID_GALAXY = "ixnezo";
	public static final String VENDORID_PUBLIC = "nologo";
	public static final String VENDORID_OEM = "oem_app";

	public static final String DEFAULT_VENDER_ID = VENDORID_PUBLIC;

	public static final int FASTCLICK_TIME = 1000;

	/**
	 ************************************系统配置************************************
	 **/
	private final String PREF_IHOME = "iHome";
	/**
	 * The prefixes on this line and the next are followed by a username or a formatted serial
	 * number, so each user or device gets its own preference entry.
	 */
	private final String config_options_MaxMsgExcepteNum = "MaxMsgExcepteNum_";
	private final String config_options_MaxUUID = "MaxUUID_";
	private final String config_options_SystemDiy = "SystemDiy";
	private final String config_options_eq_sort = "EqSort";
	private final String config_options_temp_uint = "temp_unit";
	/**
	 * Every persisted setting of this class lives in this one private file; the setters commit
	 * synchronously, and some return commit's success flag while others ignore it.
	 */
	private SharedPreferences ihomePref;
	private Context context;
	/**
	 * Parsed from versionName in initLocalVersion and left at 0 if the package lookup fails;
	 * DataConversionForOldVersion stores it so the next start can compare against it.
	 */
	private float localVersion;
	private int versionCode;
	private CLibInfo clib_info;
	/**
	 * Created by the first getInstance call and returned unchanged afterwards; a context passed to
	 * any later call is ignored.
	 */
	public static Config _instance = null;

	public Skin Skin;
	public Skin[] Skin_list;

	/**
	 * 是否支持配置V2。
	 */
	public boolean is_support_config_V2 = false;

	/**
	 * 是否支持配置pro V2。
	 */
	public boolean is_support_config_pro_V2 = true;
	/**
	 * 是否支持一键全开关、开效果。
	 */
	public boolean is_support_quick_ctrl = false;

	/**
	 * 主界面标题背景
	 */
	public int mainTitleBgId = 0;

	/**
	 * 支持单个设备。
	 */
	public boolean is_onlyone_dev = false;

	/**
	 * 支持华氏度。
	 */
	public boolean is_support_tempFah = false;

	/**
	 * 是否支持分组
	 */
	public boolean is_support_group = false;

	/**
	 * 是否支持分享
	 */
	public boolean is_support_share = true;

	/**
	 * 是否支持电话面板
	 */
	public boolean is_support_phone = true;

	/**
	 * 是否使用本地的About界面
	 */
	public boolean use_local_about = true;

	/**
	 * 是否支持切换主题
	 */
	public boolean is_switch_theme = true;

	/**
	 * 是否支持英文
	 */
	public boolean is_support_english = true;

	/**
	 * 程序设置的item是否显示
	 */
	public boolean is_support_setting = true;

	/**
	 * 是否支持背景设置
	 */
	public boolean is_support_background = true;

	/**
	 * 是否支持远程推送总开关
	 */
	public boolean is_support_push_onoff = false;

	/**
	 * 是否支持设置app支持设备
	 */
	public boolean is_support_set_support_dev = true;

	/**
	 * 是否支持复制不支持的设备到本地
	 */
	public boolean is_copy_no_support_dev = false;

	/**
	 * These callbacks let an app customise the device-list menu, list header and banner; the three
	 * fields below hold them and stay null unless assigned.
	 */
	public interface ListMenuOemCustomInterface {
		void setMoreMenu(MoreMenu moreMenu);
	}

	public interface ListMenuHeaderViewCustomInterface {
		void setListHeaderView(ListView devLV);
	}

	public interface ListBannerImgCustomInterface {
		String[] getWebUrls(Context mContext);

		int[] getImgResIds(Context mContext);
	}

	public ListMenuOemCustomInterface menuOemCustomInterface = null;
	public ListMenuHeaderViewCustomInterface menuHeaderViewCustomInterface = null;
	public ListBannerImgCustomInterface bannerImgCustomInterface = null;

	/**
	 * 是否支持轮播图。
	 * Default is true.
	 */
	public boolean is_support_banner = true;

	/**
	 * 是否支持一体机设备有变化界面自动跳转。
	 * Default is true.
	 */
	public boolean is_support_auto_jump = true;

	/**
	 * 是否只可以通过局域网来操作
	 */
	public boolean is_support_offline_operate = false;

	/**
	 * 只扫描SN添加设备
	 */
	public boolean is_add_dev_by_sn_only = false;

	/**
	 * 厂商id
	 */
	public String airplug_vendorid = "";

	/**
	 * airplug 类型
	 */
	public String airplug_apptype = APPTYPE_GALAXY;

	/**
	 * Starts as APP_TYPE_AIR_PLUG; only initAppType changes it.
	 */
	private int currentAppType = APP_TYPE_AIR_PLUG;

	/**
	 * 是否支持FAQ问题
	 */
	public boolean supportFAQ = false;


	public static Config getInstance(Context context) {
		if (_instance == null)
			_instance = new Config(context);
		return _instance;
	}

	/**
	 * Uses the application context from CLibApplication, so callers without a context of their own
	 * can still reach the instance.
	 */
	public static Config getInstance() {
		return getInstance(CLibApplication.getAppContext());
	}

	/**
	 * Java runs all field initializers, including languageManager and the null initializer of
	 * UnreadAlarmLogs, before this body; languageManager is therefore ready at the end of the
	 * body, and the null list is replaced here by an empty one.
	 */
	public Config(Context context) {
		ihomePref = context.getSharedPreferences(PREF_IHOME, Context.MODE_PRIVATE);
		// initLocalVersion reads this.context, so it must run after this assignment.
		this.context = context.getApplicationContext();
		initLocalVersion();
		UnreadAlarmLogs = new ArrayList<AlarmMsg>();

		// The default supported languages are English and Chinese; setSupprtLanguageEn can later
		// replace this list.
		ArrayList<LanguageId> supportLangs = new ArrayList<LanguageId>();
		supportLangs.add(LanguageId.LANG_EN);
		supportLangs.add(LanguageId.LANG_ZH);
		languageManager.setSupportLanguage(supportLangs);
	}


	/**
	 * Both vendor checks compare airplug_vendorid, which is empty until setOEMAppVendor or
	 * initYilinAppConfig sets it, so both return false by default; the value "yl" set by
	 * initYilinAppConfig matches neither.
	 */
	public boolean isOEM() {
		return airplug_vendorid.equals(VENDORID_OEM);
	}

	public boolean isWujia() {
		return airplug_vendorid.equals(VENDORID_GALAXY);
	}

	public int getCurrentAppType() {
		return currentAppType;
	}

	/**
	 * Declared after the constructor but assigned before the constructor body runs, because Java
	 * runs every field initializer first.
	 */
	public LanguageManager languageManager = LanguageManager.getInstance();

	private void initYilinAppConfig() {
		airplug_vendorid = "yl";
		use_local_about = true;
		is_support_phone = false;
		is_switch_theme = false;
	}

	private void initHtcAppConfig() {
		use_local_about = true;
		is_support_phone = false;
	}

	/**
	 * Does nothing when no OEM menu callback has been registered.
	 */
	public void setListMoreMenu(MoreMenu moreMenu) {
		if (menuOemCustomInterface != null) {
			menuOemCustomInterface.setMoreMenu(moreMenu);
		}
	}

	/**
	 * Returns true only when a header callback was registered and called, so the caller can fall
	 * back to its own header otherwise.
	 */
	public boolean setListMoreMenuHeaderViewCustom(ListView devLV) {
		boolean result = false;
		if (menuHeaderViewCustomInterface != null) {
			menuHeaderViewCustomInterface.setListHeaderView(devLV);
			result = true;
		}

		return result;
	}

	/**
	 * Records the type first, then applies the preset for APP_TYPE_YI_LIN or APP_TYPE_HTC; QPCP
	 * and any other value only change currentAppType. Presets only set flags and never reset
	 * others, so a later call with another type does not undo an earlier preset.
	 */
	public void initAppType(int apptype) {
		currentAppType = apptype;
		switch (apptype) {
		case Config.APP_TYPE_YI_LIN:
			this.initYilinAppConfig();
			break;
		case Config.APP_TYPE_HTC:
			this.initHtcAppConfig();
			break;
		case Config.APP_TYPE_QPCP:
			break;
		}
	}

	/**
	 * Delegates to the device-type callback that ShareData holds.
	 */
	public boolean isAppSupportDevice(int subtype, int exttype) {
		return ShareData.getDevTypeCallback().isSupportDev(subtype, exttype);
	}

	/**
	 * A stored 0 means no unit has been chosen yet; the default is worked out on each call and is
	 * not saved. For example, with nothing stored and a supported saved language "en", the result
	 * is TEMP_UINT_FAH (2), while "zh" gives TEMP_UINT_CENTI (1). If the saved language is not
	 * supported, the device locale's language decides instead.
	 */
	public int getTempUnit() {
		int temp_unit = ihomePref.getInt(config_options_temp_uint, TEMP_UNIT_NONE);
		if (temp_unit == TEMP_UNIT_NONE) {
			//第一次获取温度单位，判断当前系统语言配置，确定默认温度单位
			String sysLanguage = getLanguage();
			if (!languageManager.isSupportLanguage(sysLanguage))
				sysLanguage = Locale.getDefault().getLanguage();
			if (sysLanguage.equals("zh"))
				temp_unit = Config.TEMP_UINT_CENTI;
			else
				temp_unit = Config.TEMP_UINT_FAH;
		}
		return temp_unit;
	}

	public void setTempUnit(int unit) {
		ihomePref.edit().putInt(config_options_temp_uint, unit).commit();
	}

	/**
	 * The key is "MaxUUID_" plus the formatted serial, so each device keeps its own maximum; a
	 * device never saved reads as 0.
	 */
	public void setLogsMaxUUID(long sn, int MaxUUID) {
		String str_sn = MyUtils.FormatSn(sn);
		ihomePref.edit().putInt(config_options_MaxUUID + str_sn, MaxUUID).commit();
	}

	public int getLogsMaxUUID(long sn) {
		String str_sn = MyUtils.FormatSn(sn);
		return ihomePref.getInt(config_options_MaxUUID + str_sn, 0);
	}

	public void setLanguage(String language) {
		ihomePref.edit().putString("language", language).commit();
	}

	public String getLanguage() {
		// With no saved choice, this falls back to the LanguageManager default language.
		return ihomePref.getString("language", LanguageManager.getInstance().getDefLanguage());
	}

	public void setShowGuide(boolean show_guide) {
		ihomePref.edit().putBoolean("show_guide", show_guide).commit();
	}

	public boolean getShowGuide() {
		return ihomePref.getBoolean("show_guide", true);
	}

	/**
	 * The key is the prefix plus the username, so values are per user; a user never saved reads as
	 * 0.
	 */
	public void setMsgMaxExcepteNum(String username, long num) {
		ihomePref.edit().putLong(config_options_MaxMsgExcepteNum + username, num).commit();
	}

	public long getMsgMaxExcepteNum(String username) {
		return ihomePref.getLong(config_options_MaxMsgExcepteNum + username, 0);
	}

	/**
	 * The remove and the put are in one editor, so commit applies them together and returns
	 * whether the write succeeded.
	 */
	public boolean saveIntPrefValue(String key, int value) {
		SharedPreferences.Editor spm = ihomePref.edit();
		spm.remove(key);
		spm.putInt(key, value);
		return spm.commit();
	}

	public int getIntPrefValue(String key) {
		return ihomePref.getInt(key, 0);
	}

	/**
	 * Joins class names with '-' and no trailing separator; for example, classes a.B and c.D give
	 * "a.B-c.D". A null array leaves the stored value untouched, and an empty array stores "".
	 */
	public void setSystemDiy(Class<?>[] classess) {
		if (classess != null) {
			String str = "";
			for (int i = 0; i < classess.length; i++) {
				if (i == classess.length - 1)
					str += classess[i].getName();
				else
					str += classess[i].getName() + "-";
			}
			ihomePref.edit().putString(config_options_SystemDiy, str).commit();
		}
	}

	/**
	 * When nothing is stored, splitting "" gives a one-element array holding an empty string, not
	 * an empty array.
	 */
	public String[] getSystemDiy() {
		String names = ihomePref.getString(config_options_SystemDiy, "");
		return names.split("-");
	}

	/**
	 * Migration runs when the stored version is below 2, which includes 0 when the key is absent
	 * as on a first install, or when the old "dns" key exists. In every case the current version
	 * is stored at the end.
	 */
	public void DataConversionForOldVersion() {
		float oldLocalVersion = ihomePref.getFloat("localVersion", 0);
		/* 兼容性处理 */
		String dns = ihomePref.getString("dns", null);
		if (oldLocalVersion < 2 || dns != null) {// 版本小于2，清除本地文件准备重新安装
			// Clears every preference, not only the version keys, so all saved settings here
			// revert to their defaults.
			ihomePref.edit().clear().commit();
			// 创建数据库，避免首次安装完成后，无法保存用户登陆信息
			SQLiteHelper SQLiteUtils = SQLiteHelper.getInstance();
			SQLiteUtils.create_main_db(context);
			// Old users and the uuid are read before DelTable drops the user table; reversing the
			// order would lose them.
			ArrayList<UserInfo> user_list = SQLiteUtils.get_all_old_user(context);
			String uuid = SQLiteUtils.get_old_uuid(context);
			if (uuid != null) {
				// The uuid is written as UTF-8 into the app files directory only if the file does
				// not exist yet; an I/O failure is printed and the migration continues.
				File fd = new File(context.getFilesDir().getPath(), "ihome_p_uuid.txt");
				if (!fd.exists()) {
					try {
						fd.createNewFile();
						FileOutputStream fos = new FileOutputStream(fd);
						fos.write(uuid.getBytes("utf-8"));
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// The user table is dropped, the schema recreated, and each saved user re-inserted,
			// with the third argument true when that user's last_err is positive.
			SQLiteUtils.DelTable(context, "user");
			SQLiteUtils.create_main_db(context);
			if (user_list != null) {
				UserInfo user;
				for (int i = 0; i < user_list.size(); i++) {
					user = user_list.get(i);
					SQLiteUtils.update_or_insert_user(context, user, user.last_err > 0, 0);
				}
			}
		}
		// Written after any clear, so the current version survives for the next start's
		// comparison.
		ihomePref.edit().putFloat("localVersion", this.localVersion).commit();
	}

	/**
	 * The first space-separated token of versionName is parsed as a float; for example, "2.5 beta"
	 * gives 2.5. A NameNotFoundException is printed and leaves localVersion and versionCode at 0.
	 */
	private void initLocalVersion() {
		try {
			String verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			this.localVersion = Float.parseFloat(verName.split(" ")[0].trim());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public int getVersionCode() {
		return versionCode;
	}

	public float getLocalVersion() {
		return localVersion;
	}

	public void setCLibInfo(CLibInfo info) {
		clib_info = info;
	}

	public CLibInfo getCLibInfo() {
		return clib_info;
	}

	public void setAirPlugIsPrompted() {
		ihomePref.edit().putBoolean("air_plug_phone_manager", true).commit();
	}

	public boolean getAirPlugIsPrompted() {
		return ihomePref.getBoolean("air_plug_phone_manager", false);
	}

	public void setAirPlugIsPhoneUser() {
		ihomePref.edit().putBoolean("is_air_plug_phone_user", true).commit();
	}

	public boolean getAirPlugIsPhoneUser() {
		return ihomePref.getBoolean("is_air_plug_phone_user", false);
	}

	public boolean setSoundEnable(boolean isEnable) {
		return ihomePref.edit().putBoolean("is_air_plug_sound", isEnable).commit();
	}

	public boolean setViabrateEnable(boolean isEnable) {
		return ihomePref.edit().putBoolean("is_air_plug_vibrate", isEnable).commit();
	}

	/**
	 * The per-device key is the given serial string plus "_push"; getPushEnable treats an unset
	 * key as true.
	 */
	public boolean setPushEnable(String key_format_sn, boolean isEnable) {
		return ihomePref.edit().putBoolean(key_format_sn + "_push", isEnable).commit();
	}

	public boolean setSysPushEnable(boolean isEnable) {
		return ihomePref.edit().putBoolean("sys_push_enable", isEnable).commit();
	}

	/**
	 * Sound, vibrate, push, system push and update alert read as true until set; the gateway
	 * new-device alert and guided signs read as false.
	 */
	public boolean getSoundEnable() {
		return ihomePref.getBoolean("is_air_plug_sound", true);
	}

	public boolean getViabrateEnable() {
		return ihomePref.getBoolean("is_air_plug_vibrate", true);
	}

	public boolean getPushEnable(String key_format_sn) {
		return ihomePref.getBoolean(key_format_sn + "_push", true);
	}

	public boolean getSysPushEnable() {
		return ihomePref.getBoolean("sys_push_enable", true);
	}

	public boolean setAirPlugBannerInfoDevSn(String snStr) {
		return ihomePref.edit().putString("is_air_plug_banner_sn", snStr).commit();
	}

	public String getAirPlugBannerInfoDevSn() {
		return ihomePref.getString("is_air_plug_banner_sn", "");
	}

	public boolean setAppStyle(int style) {
		return ihomePref.edit().putInt("is_air_plug_style", style).commit();
	}

	public int getAppStyle() {
		return ihomePref.getInt("is_air_plug_style", 0);
	}

	public boolean setUpdateAlert(boolean isShowUpdateAlert) {
		return ihomePref.edit().putBoolean("is_show_update_alert", isShowUpdateAlert).commit();
	}

	public boolean getUpdateAlert() {
		return ihomePref.getBoolean("is_show_update_alert", true);
	}

	public boolean setGwNewDevAlert(boolean isShown) {
		return ihomePref.edit().putBoolean("is_show_gw_new_dev_alert", isShown).commit();
	}

	public boolean getGwNewDevAlert() {
		return ihomePref.getBoolean("is_show_gw_new_dev_alert", false);
	}

	/**
	 * The key is chosen by the caller and reads as false until set, so each guide counts as not
	 * yet shown.
	 */
	public boolean setGuidedSign(String key, boolean isShown) {
		return ihomePref.edit().putBoolean(key, isShown).commit();
	}

	public boolean getGuidedSign(String key) {
		return ihomePref.getBoolean(key, false);
	}

	/**
	 * Any value other than the two sort constants is stored as EQ_SORT_BY_AREA; for example, 5
	 * becomes 1.
	 */
	public void setSystemDiyEqSort(int sort_type) {
		if (sort_type != EQ_SORT_BY_AREA && sort_type != EQ_SORT_BY_TYPE) {
			sort_type = EQ_SORT_BY_AREA;
		}
		ihomePref.edit().putInt(config_options_eq_sort, sort_type).commit();
	}

	public int getSystemDiyEqSort() {
		return ihomePref.getInt(config_options_eq_sort, EQ_SORT_BY_AREA);
	}

	public String switchLanguage(String language, Context cont) {
		return languageManager.switchLanguage(cont, language);
	}

	/**
	 * Held in memory only and lost when the process ends; addUnreadPush fills it and the clear
	 * methods trim it.
	 */
	private List<AlarmMsg> UnreadAlarmLogs = null;

	/**
	 * A null array is ignored, and duplicate messages are not filtered out.
	 */
	public void addUnreadPush(AlarmMsg[] alarm_logs) {
		if (alarm_logs != null) {
			for (AlarmMsg log : alarm_logs)
				UnreadAlarmLogs.add(log);
		}
	}

	public void clearUnreadPush() {
		UnreadAlarmLogs.clear();
	}

	/**
	 * Walks backwards so that removing index i does not shift entries still to be visited; a
	 * forward loop would skip the entry after each removal.
	 */
	public void clearUnreadPush(long sn) {
		for (int i = UnreadAlarmLogs.size() - 1; i >= 0; i--) {
			if (UnreadAlarmLogs.get(i).dev_sn == sn) {
				UnreadAlarmLogs.remove(i);
			}
		}
	}

	/**
	 * Returns the stored list itself, so changes by the caller affect this store.
	 */
	public List<AlarmMsg> getUnreadPush() {
		return UnreadAlarmLogs;
	}


	/**
	 * 设置main title背景
	 */
	public void setMainTitleBgId(int titleImgId) {
		mainTitleBgId = titleImgId;
	}

	/**
	 * 设置是否支持只有一个设备
	 */
	public void setSupportOnlyOneDev(boolean onlyone_dev) {
		is_onlyone_dev = onlyone_dev;
	}

	/**
	 * 设置是否支持华氏度
	 */
	public void setSupportTempFah(boolean support_tempFah) {
		is_support_tempFah = support_tempFah;
	}

	/**
	 * Chinese is always supported and forced as the default; English is added only when the flag
	 * is true, and this list replaces the one set in the constructor.
	 */
	public void setSupprtLanguageEn(boolean support_english) {
		is_support_english = support_english;
		// LanguageManager 初始化
		ArrayList<LanguageId> supportLangs = new ArrayList<LanguageId>();
		supportLangs.add(LanguageId.LANG_ZH);
		if (is_support_english) {
			supportLangs.add(LanguageId.LANG_EN);
		}
		languageManager.setSupportLanguage(supportLangs);
		languageManager.setDefLanguage(LanguageId.LANG_ZH);
	}

	/**
	 * 设置是否使用本地的about 界面
	 */
	public void setOEMAppAbout(boolean is_local_about) {
		use_local_about = is_local_about;
	}

	/**
	 * 设置是否支持切换皮肤
	 */
	public void setOEMAppTheme(boolean is_support_change) {
		is_switch_theme = is_support_change;
	}

	/**
	 * 设置oem app的vendor
	 */
	public void setOEMAppVendor(String vendor) {
		airplug_vendorid = vendor;
	}

	/**
	 * 设置oem app的apptype
	 */
	public void setOEMAppType(String apptype) {
		airplug_apptype = apptype;
	}

	/**
	 * 设置是否支持电话控制器面板
	 */
	public void setSupportPhone(boolean support_phone) {
		is_support_phone = support_phone;
	}

	/**
	 * 设置是否支持faq问题
	 */
	public void setSupportFAQ(boolean isFAQ) {
		supportFAQ = isFAQ;
	}

	/**
	 * 设置是否支持远程推送总开关
	 */
	public void setPushOnoff(boolean push_onoff) {
		is_support_push_onoff = push_onoff;
	}
}
