/*
 * A one-shot airplug timer that deletes and modifies itself through the airplug native calls. It
 * also supplies localized labels, each prefixed with a space, for its on and off actions in lists
 * and in the editor.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.galmevo.airplug.R;

public class AirplugTimer extends DevTimer {
	
	@Override
	public int del(int devHandle) {
		// The timer id is narrowed to one byte for the native call.
		return CLib.ClSaAirDeleteTimer(devHandle, (byte) id);
	}
	@Override
	public int modify(int devHandle) {
		return CLib.ClSaAirModifyTimer(devHandle, this);
	}

	@Override
	public String getOnDesc(Context ctx) {
		return new StringBuffer(" ")
				.append(ctx.getString(R.string.timer_poweron)).toString();
	}
	
	@Override
	public String getOffDesc(Context ctx) {
		return new StringBuffer(" ")
				.append(ctx.getString(R.string.timer_poweroff)).toString();
	}

	@Override
	public String getEditOnDesc(Context ctx) {
		return new StringBuffer(" ")
				.append(ctx.getString(R.string.open_air_condition)).toString();
	}

	@Override
	public String getEditOffDesc(Context ctx) {
		return new StringBuffer(" ")
				.append(ctx.getString(R.string.close_air_condition)).toString();
	}

}
