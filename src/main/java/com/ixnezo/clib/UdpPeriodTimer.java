/*
 * Period timer of a common UDP device. It is deleted through the period-timer call but modified
 * through the same call as UdpTimer, and its action texts begin with a space.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.galmevo.airplug.R;

/**
 * Period timer of a common UDP device.
 */
public class UdpPeriodTimer extends PeriodTimer {

	@Override
	public int del(int devHandle) {
		return CLib.ClCommUdpPeriodTimerDel(devHandle, id);
	}

	@Override
	public int modify(int devHandle) {
		return CLib.ClCommUdpTimerModify(devHandle, this);
	}

	@Override
	public String getOnDesc(Context ctx) {
		return " " + ctx.getString(R.string.timer_poweron);
	}

	@Override
	public String getOffDesc(Context ctx) {
		return " " + ctx.getString(R.string.timer_poweroff);
	}
}
