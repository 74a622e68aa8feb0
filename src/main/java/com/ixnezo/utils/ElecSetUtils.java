/*
 * Runs two 24-hour time pickers in turn to set a peak or valley electricity period. The start
 * choice opens the end picker preset to the same time. The end choice sends the period to the
 * device through CLib, and a nonzero result is shown to the user.
 */
package com.ixnezo.utils;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.galmevo.airplug.R;
import com.ixnezo.clib.CLib;

/**
 * 设置峰（mode 1）或谷（mode 2）电时段：先选开始时间，再选结束时间，
 * 以开始分钟（0 点起）和时长分钟发给设备。
 */
public class ElecSetUtils {
	public static final int MODE_PEAK = 1;
	public static final int MODE_VALLEY = 2;

	private final Activity activity;
	private final int handle;
	private final int devSubType;
	private final int mode;

	public ElecSetUtils(Activity activity, int handle, int devSubType, int mode) {
		this.activity = activity;
		this.handle = handle;
		this.devSubType = devSubType;
		this.mode = mode;
	}

	public void show() {
		TimePickerDialog begin = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute) {
				// Converted to minutes since midnight, e.g. 08:30 gives 510.
				showEnd(hour * 60 + minute);
			}
		}, 0, 0, true);
		begin.setTitle(R.string.elec_set_begin);
		begin.show();
	}

	private void showEnd(final int beginMinute) {
		TimePickerDialog end = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute) {
				// 结束时间早于开始时间表示到第二天，相同表示整天
				int last = (hour * 60 + minute - beginMinute + 24 * 60) % (24 * 60);
				// Example: begin 22:00 (1320) and end 06:00 (360) give (360-1320+1440)%1440 = 480
				// minutes. An end equal to the begin gives 0, which becomes a full day of 1440.
				if (last == 0)
					last = 24 * 60;
				// Any mode other than MODE_PEAK sets the valley period.
				int ret = mode == MODE_PEAK ? CLib.ClCommUdpSetPeakTime(handle, beginMinute, last)
						: CLib.ClCommUdpSetValleyTimer(handle, beginMinute, last);
				Log.Activity.d("elec set mode " + mode + " sub_type " + devSubType + " begin " + beginMinute
						+ " last " + last + " ret " + ret);
				if (ret != 0)
					CLib.showRSErro(activity, ret);
			}
		}, beginMinute / 60, beginMinute % 60, true);
		end.setTitle(R.string.elec_set_end);
		end.show();
	}
}
