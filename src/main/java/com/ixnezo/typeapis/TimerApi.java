/*
 * Lets callers read a device's one-shot and period timers and create blank timer objects to fill
 * in. It also opens the timer editing page, asks for a refresh, and builds text describing the
 * next timed action for a DevInfo.
 */
package com.ixnezo.typeapis;

import android.app.Activity;
import android.content.Context;

import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.DevTimer;
import com.ixnezo.clib.PeriodTimer;

/**
 * Timers of a device: one-shot timers and, where supported, period timers.
 */
public interface TimerApi {
	DevTimer[] getTimers();

	PeriodTimer[] getPeriodTimers();

	boolean isPeriodTimer();

	boolean isLedTimer();

	void gotoTimerEditPage(Activity curActivity, int handle, int id, int style);

	DevTimer generateTimer();

	PeriodTimer generatePeriodTimer();

	int refreshTimer(int handle);

	String getTimerNextAction(Context ctx, DevInfo dev);
}
