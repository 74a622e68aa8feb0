/*
 * Maps alarm codes 14–20 to notification titles through a switch. Any other code gives an empty
 * string. Codes 14–19 and their string resources match IndiaCarErrDesc exactly. Only code 20,
 * violent braking, is extra.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.galmevo.airplug.R;

/**
 * @ingroup IndiaCar
 * 本地报警信息工具类，构造报警提示信息.
 */
public class IndiaCarAlarmUtils {
	/** 速度报警 */
	public static final int ERR_SPEED_WARN = 14;
	/** 最大行程时长超时报警 */
	public static final int ERR_MAX_TRIP_TIME_WARN = 15;
	/** 最大里程数超标报警 */
	public static final int ERR_MAX_TRIP_DIS_WARN = 16;
	/** 停车怠速时间过长报警 */
	public static final int ERR_MAX_IDLE_TIME_WARN = 17;
	/** 电压过低报警 */
	public static final int ERR_MAX_VOL_WARN = 18;
	/** 越界报警 */
	public static final int ERR_GEO_FENCE_WARN = 19;
	/** 急刹车报警 */
	public static final int ERR_VIOLENT_BREAK = 20;

	/**
	 * 根据报警信息，取得要提示的信息.
	 */
	public static String getAlarmMsg(Context context, int errType) {
		String msg = "";
		// Titles are read fresh from the given context, so they follow its current locale.
		switch (errType) {
		case ERR_SPEED_WARN:
			msg = context.getString(R.string.notify_title_speed_warn);
			break;
		case ERR_MAX_TRIP_TIME_WARN:
			msg = context.getString(R.string.notify_title_trip_time_warn);
			break;
		case ERR_MAX_TRIP_DIS_WARN:
			msg = context.getString(R.string.notify_title_dis_warn);
			break;
		case ERR_MAX_IDLE_TIME_WARN:
			msg = context.getString(R.string.notify_title_idle_time);
			break;
		case ERR_MAX_VOL_WARN:
			msg = context.getString(R.string.notify_title_vol_warn);
			break;
		case ERR_GEO_FENCE_WARN:
			msg = context.getString(R.string.notify_title_geo_fence_warn);
			break;
		// Code 20 is the one case IndiaCarErrDesc has no entry for.
		case ERR_VIOLENT_BREAK:
			msg = context.getString(R.string.notify_title_violent_break);
			break;
		}

		return msg;
	}
}
