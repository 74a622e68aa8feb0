/*
 * Lamp timer entry that adds colour and brightness fields to AirplugTimer. It deletes itself
 * through CLib by its id and saves itself whole through CLib.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.galmevo.airplug.R;

public class LedeLampTimerInfo extends AirplugTimer{

	public int cold;
	public int r;
	public int g;
	public int b;
	public int modeId;
	public int l;
	public int action;
	@Override
	public int del(int clientHandle){
		return CLib.ClLEDECtrDeleteTimer(clientHandle, this.id);
	}
	@Override
	public int modify(int clientHandle) {
		return CLib.ClLEDECtrTimer(clientHandle, this);
	}
	@Override
	public String getOnDesc(Context ctx) {
		
		// Both descriptions put a space before the string resource.
		return " "+ctx.getString(R.string.lede_timer_set_power_on);
	}
	@Override
	public String getOffDesc(Context ctx) {
		
		return " "+ctx.getString(R.string.lede_timer_set_power_off);
	}
	
	
}
