/*
 * Stores each device's sub_type and ext_type in SharedPreferences under keys built from its sn. A
 * DevInfo that reports the unknown type gets those stored values written back into it.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnezo.clib.DevInfo;

/**
 * 在本地记住每台设备（按 sn）的类型。设备报告未知类型（255，如离线时）时用记住的类型。
 */
public class DevLocalInfoUtil {
	private static final int UNKOWN_TYPE = 255;
	private static DevLocalInfoUtil instance;
	private final SharedPreferences pref;

	private DevLocalInfoUtil(Context context) {
		pref = context.getApplicationContext().getSharedPreferences("dev_local_info", Context.MODE_PRIVATE);
	}

	public static DevLocalInfoUtil getInstance(Context context) {
		if (instance == null)
			instance = new DevLocalInfoUtil(context);
		return instance;
	}

	public void setDevType(DevInfo dev) {
		String key = String.valueOf(dev.sn);
		// A known sub_type overwrites both stored values, even when ext_type itself is 255.
		if (dev.sub_type != UNKOWN_TYPE) {
			pref.edit().putInt(key + "_sub", dev.sub_type).putInt(key + "_ext", dev.ext_type).apply();
		} else if (pref.contains(key + "_sub")) {
			dev.sub_type = pref.getInt(key + "_sub", UNKOWN_TYPE);
			// ext_type is restored only when it is unknown too, so a known ext_type from the
			// device wins.
			if (dev.ext_type == UNKOWN_TYPE)
				dev.ext_type = pref.getInt(key + "_ext", UNKOWN_TYPE);
		}
	}
}
