/*
 * Holds a lamp's colour and brightness state and implements TimerApi, so generic timer screens can
 * list, create, edit and refresh its timers. It reports only plain timers, never period timers.
 * State and refresh requests go to CLib with a client handle.
 */
package com.ixnezo.clib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnezo.typeapis.TimerApi;
import com.galmevo.airplug.PeriodTimerEditActivity;
import com.galmevo.airplug.SmartSocketAddTimerActivity;

public class LedeLampInfo implements TimerApi{
	public boolean onoff;
	public int cold ;
	public int r ;
	public int g ;
	public int b ;
	public int l;
	public int action;
	public int modeId;
	
	public LedeLampTimerInfo[] lampTimers;
	public int LEDECtrState(int clientHandle){
		return CLib.ClLEDECtrState(clientHandle,this);
	}
	
	@Override
	public DevTimer[] getTimers() {
		return lampTimers;
	}
	@Override
	public PeriodTimer[] getPeriodTimers() {
		return null;
	}
	@Override
	public boolean isPeriodTimer() {
		return false;
	}
	@Override
	public boolean isLedTimer() {
		return true;
	}

	@Override
	public void gotoTimerEditPage(Activity curActivity, int handle, int index, int pageStyle) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		b.putInt("id", index);
		b.putInt("style", pageStyle);
		intent.putExtras(b);
		if( isPeriodTimer())
		{
			intent.setClass(curActivity, PeriodTimerEditActivity.class);
		}
		else 
		{
			intent.setClass(curActivity, SmartSocketAddTimerActivity.class);
		}
		curActivity.startActivityForResult(intent, 0xff);
	}
	@Override
	public PeriodTimer generatePeriodTimer() {
		return null;
	}
	@Override
	public DevTimer generateTimer() {
		// Copies r, g, b, cold and l into the new timer; modeId and action keep their default of
		// 0.
		LedeLampTimerInfo timerInfo = new LedeLampTimerInfo();
		timerInfo.r = r;
		timerInfo.g = g;
		timerInfo.b = b;
		timerInfo.cold = cold;
		timerInfo.l = l;
		return timerInfo;
	}
	
	@Override
	public String getTimerNextAction(Context ctx, DevInfo dev) {
		return "";
	}
	@Override
	public int refreshTimer(int clientHandle) {
		return CLib.ClCommUdpRefreshTimer(clientHandle);
	}
}
