/*
 * Maps warning codes 14–19 to notification titles and returns an empty string for any other code.
 * It has the same cases and resources as IndiaCarAlarmUtils.getAlarmMsg except code 20.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.galmevo.airplug.R;

/**
 * @ingroup IndiaCar
 * 本地报警提示信息.
 */
public class IndiaCarErrDesc {
	/** 最大速度警告 */
	public static final int ERR_SPEED_WARN = 14;
	/** 最大行程时间警告 */
	public static final int ERR_MAX_TRIP_TIME_WARN = 15;
	/** 最大行程里程警告 */
	public static final int ERR_MAX_TRIP_DIS_WARN = 16;
	/** 最长怠速警告 */
	public static final int ERR_MAX_IDLE_TIME_WARN = 17;
	/** 最大电压警告 */
	public static final int ERR_MAX_VOL_WARN = 18;
	/** 电子围栏警告 */
	public static final int ERR_GEO_FENCE_WARN = 19;

	/**
	 * 取得异常警告的文字提示信息.
	 */
	public static String getWarnTitle(Context context, int errType) {
		String title = "";
		// Code 20 is not handled here and gives an empty title.
		switch (errType) {
		case ERR_SPEED_WARN:
			title = context.getString(R.string.notify_title_speed_warn);
			break;
		case ERR_MAX_TRIP_TIME_WARN:
			title = context.getString(R.string.notify_title_trip_time_warn);
			break;
		case ERR_MAX_TRIP_DIS_WARN:
			title = context.getString(R.string.notify_title_dis_warn);
			break;
		case ERR_MAX_IDLE_TIME_WARN:
			title = context.getString(R.string.notify_title_idle_time);
			break;
		case ERR_MAX_VOL_WARN:
			title = context.getString(R.string.notify_title_vol_warn);
			break;
		case ERR_GEO_FENCE_WARN:
			title = context.getString(R.string.notify_title_geo_fence_warn);
			break;
		}
		return title;
	}
}
