/*
 * Holds one connected device's identity and state, together with the integer codes that the
 * dev_type and ext_type fields are compared against. The IJ_ constants are device-family codes.
 * The ETYPE_ and EYPE_ constants are finer codes within a family. getImage turns the current
 * dev_type into a drawable resource, and getLastImgPath finds an image file cached for a given
 * handle and serial number. Several constants share a number, so code that switches on these
 * values can't tell those names apart.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.ixnezo.utils.FileUtils;
import com.galmevo.airplug.R;

public class Slave extends Obj {
	public static final int IJ_MAINTYE_UNKONWN = 0x2000;
	public static final int IJ_MAINTYE_SCAN = 0x1000;
	public static final int IJ_MAINTYE_IA = 0x3000;

	public static final int IJ_007 = 0;
	public static final int IJ_001 = 1;
	public static final int IJ_003 = 3;
	public static final int IJ_006 = 6;
	public static final int IJ_008 = 8;
	public static final int IJ_807 = 9;
	public static final int IJ_FANSBOX = 10;
	public static final int IJ_101 = 21;
	public static final int IJ_102 = 22;
	public static final int IJ_EVM = 112;
	/**
	 * IJ_001E has the same value 1 as IJ_001, so any comparison against dev_type treats the two
	 * alike. getImage's IJ_001 case is the one that returns the device_001e drawable.
	 */
	public static final int IJ_001E = 1;
	public static final int IJ_OPT = 32;
	public static final int IJ_002 = 2;
	/**
	 * IJ_HTC_HP and IJ_8243_ZK below are both 28, so a dev_type of 28 matches either name.
	 */
	public static final int IJ_HTC_HP = 28;
	public static final int IJ_LEDE = 26;
	public static final int IJ_CHIFFO = 31;
	public final static int IJ_808 = 16;
	/**
	 * Both unknown markers are 0xFF (255), the same value as ETYPE_IJ_MAX further down.
	 */
	public final static int IJ_EXTTYPE_UNKOWN = 0xFF;
	public final static int IJ_SUBTYPE_UNKOWN = 0xFF;
	public final static int IJ_WATERHEATER = 0x31; // 热水器
	public final static int IJ_AIRHEATER = 0x32;
	public final static int IJ_AIRCONDITION = 0x30; // 空调
	public final static int IJ_AIRCLEANER = 0x33;
	public final static int IJ_ELECTRICFAN = 0x34;
	public final static int IJ_BATHHEATER_AUPU = 0x35; // 取暖浴霸

	public final static int IJ_TMC_JNB = 24;
	public static final int IJ_TMC_YL = 25;
	public static final int IJ_835_JS = 89;
	public static final int IJ_8243_ZK = 28;
	/**
	 * Evaluates to 112, the same value as IJ_EVM.
	 */
	public static final int IJ_850_ZK = (28 + 84);

	public static final int IJ_101_OEM = 85;
	public static final int IJ_INDIA_CAR = 100;

	public final static int IJ_CZWK = 84;

	public final static int RF_GW_GROUP = 0x02;
	public final static int IJ_RFGW = 0x1E;
	public static final int IJ_PDC_JCX = 27;
	public final static int IJ_HXPBJ = 81;
	public final static int IJ_TL_TEMP = 80;
	public final static int IJ_QPCP = 0x52;
	public final static int IJ_QP_POT = 0x53;
	public final static int IJ_JL_STAGE_LAMP = 0x58;

	public final static int IJ_838_YT = 0x61;
	public final static int IJ_839_ADS = 0x62;
	public final static int IJ_843_YY = 0x63;

	public final static int IJ_VIRTUAL_DEV = 0x98; // 虚拟设备

	public static final int IJ_803 = 55;
	/**
	 * IJ_THERMOTAT and IJ_ZSSX are both 96.
	 */
	public static final int IJ_THERMOTAT = 96;
	public static final int IJ_ZSSX = 96;

	public static final int AIRPLUG_RC_PANEL = 1;

	public int area_handle; // 区域id
	public int dev_type;
	public int ext_type;
	public int uptime;
	public int online;
	public CommTimerInfo comm_timer;
	public String soft_version;
	public String upgrade_version;
	public int bind_error;
	public String developer_id;
	public boolean is_master_dev;
	public long other_master_sn;
	public int conn_internet;
	public RFDevStatu rfdev;
	public boolean is_support_custom_la;
	public boolean has_current_detect;
	public boolean has_electric_stat;
	public boolean has_v4l2_color_setting;
	public boolean has_rf;
	public boolean has_ir;
	public boolean has_roll_speed_ctrl;
	public boolean has_video_flip;
	public boolean has_video_record;
	public boolean has_alarm;

	/**
	 * Gives null when FileUtils reports no SD card, when it produces no file name or an empty one,
	 * or when that file does not exist on disk. Otherwise it gives the path. Each call builds its
	 * own FileUtils from the context.
	 */
	public static String getLastImgPath(Context c, int slave_handle, long sn) {
		FileUtils mFiler = new FileUtils(c);
		String filename = null;
		if (!mFiler.hasSD()) {
			// filename is still null here, so this returns null without checking any file.
			return filename;
		}
		filename = mFiler.filenaleForSlaveLastImage(slave_handle, sn);
		if (filename == null || filename.equals("")) {
			return null;
		}
		if (!mFiler.FileExists(filename)) {
			return null;
		}
		return filename;
	}

	/**
	 * Every branch overwrites the initial device_007 value, because the default case also assigns
	 * a drawable. For example, IJ_807 (9) shares the device_007 picture with IJ_007 (0), while
	 * IJ_101 (21) falls through to com_action_help.
	 */
	public int getImage() {

		int ret = R.drawable.device_007;
		switch (dev_type) {
		case IJ_007:
			ret = (R.drawable.device_007);
			break;
		case IJ_001:
			ret = (R.drawable.device_001e);
			break;
		case IJ_003:
			ret = (R.drawable.device_003);
			break;
		case IJ_006:
			ret = (R.drawable.device_006);
			break;
		case IJ_008:
			ret = (R.drawable.device_008);
			break;
		case IJ_807:
			ret = (R.drawable.device_007);
			break;
		case IJ_FANSBOX:
			ret = (R.drawable.device_fansbox);
			break;
		case IJ_808:
			ret = (R.drawable.device_808);
			break;
		default:
			ret = com.galmevo.airplug.R.drawable.com_action_help;
			break;
		}
		return ret;

	}

	/**
	 * Small numbers are reused across families. For example, 1 is ETYPE_IJ_813_HK, ETYPE_838_YT,
	 * ETYPE_IJ_MAIN and many others, so one of these values only identifies a device together with
	 * its dev_type.
	 */
	public static final int ETYPE_IJ_813_HK = 0x01;
	public static final int ETYPE_IJ_813_NB = 2;
	public final static int ETYPE_IJ_WK_GD_H_16A = 49;
	public final static int ETYPE_IJ_WK_GD_B_16A = 50;

	public final static int ETYPE_IJ_816_LCYT = 0x01;

	public final static int ETYPE_IJ_TEST_CAR_WK = 0x01;

	public static final int ETYPE_8243_ZK = 4;
	public static final int ETYPE_835_JS1 = 1;
	public static final int ETYPE_835_JS2 = 2;
	public static final int ETYPE_835_JS3 = 3;
	public static final int ETYPE_838_YT = 1;
	public static final int ETYPE_839_ADS = 1;
	public static final int ETYPE_IJ_101_EB = 1;
	public static final int ETYPE_IJ_101_QL = 1;
	public static final int ETYPE_IJ_101_SA = 2;
	public static final int ETYPE_IJ_808_BUSINESS = 2;
	public static final int ETYPE_IJ_808_B_10A = 4;
	public static final int ETYPE_IJ_808_HOUSE = 1;
	public static final int ETYPE_IJ_808_H_ENH_16A = 7;
	public static final int ETYPE_IJ_808_H_GALA_10A = 5;
	public static final int ETYPE_IJ_808_H_GALA_16A = 6;
	public static final int ETYPE_IJ_808_H_WX_10A = 3;
	public static final int ETYPE_IJ_812_AH_5331P = 1;
	public static final int ETYPE_IJ_812_AH_9505R = 3;
	public static final int ETYPE_IJ_812_AH_HT5C05P = 2;
	public static final int ETYPE_IJ_820_GX = 1;
	public static final int ETYPE_IJ_821_CH = 1;
	public static final int ETYPE_IJ_822_JNB = 1;
	public static final int ETYPE_IJ_823_YL = 1;
	public static final int ETYPE_IJ_824_HTC = 1;
	public static final int ETYPE_IJ_830_LEDE = 1;
	public static final int ETYPE_IJ_840_JCX = 1;
	public static final int ETYPE_IJ_CHIFFO_FlOOR_HEATER = 1;
	public static final int ETYPE_IJ_EB_FOXCONN = 5;
	public static final int ETYPE_IJ_EB_JNB_GLOBAL = 3;
	public static final int ETYPE_IJ_EB_JNB_WATER_DROP = 4;
	public static final int ETYPE_IJ_EB_NO_USB = 2;
	public static final int ETYPE_IJ_EB_USB = 1;
	public static final int ETYPE_IJ_EB_YHFY = 7;
	public static final int ETYPE_IJ_EB_YHFY_CN = 8;
	public static final int ETYPE_IJ_INDIA_CAR = 1;
	public static final int ETYPE_IJ_MAIN = 1;
	public static final int ETYPE_IJ_MAX = 255;
	public static final int ETYPE_IJ_QP_PBJ = 2;
	public static final int ETYPE_IJ_QP_POT = 1;
	/**
	 * The RF device subtypes take the consecutive values 33 to 37.
	 */
	public static final int ETYPE_IJ_RFDEV_STM32 = 33;
	public static final int ETYPE_IJ_RFDEV_LED_LAMP = 34;
	public static final int ETYPE_IJ_RFDEV_DOOR_LOCK = 35;
	public static final int ETYPE_IJ_RFDEV_DOOR_MAGNET = 36;
	public static final int ETYPE_IJ_RFDEV_DHX_SWITCH = 37;
	public static final int ETYPE_IJ_RFGW_6621 = 1;
	public static final int ETYPE_IJ_SBT_THER = 4;
	public static final int ETYPE_IJ_TL_HEATER = 1;
	public static final int ETYPE_IJ_TOMSEN = 13;
	public static final int ETYPE_IJ_ZSSX_FURN = 5;
	public static final int ETYPE_IJ_ZSYJ_HEAT = 7;
	public static final int ETYPE_JL_STAGE_LAMP = 1;
	public static final int EYPE_EVM_ZKCLEANNER = 3;
	public static final int EYPE_EVM_BPUAIR_1 = 6;
	public static final int EYPE_EVM_BPUAIR_2 = 7;
	public static final int EYPE_EVM_BPUAIR_3 = 8;
	public static final int EYPE_EVM_BPUAIR_4 = 9;
	public static final int EYPE_EVM_DRKZQ = 14;

}
