/*
 * Adds a duration in minutes and an extra data type to DevTimer. The period edit texts default to
 * the timer's edit texts.
 */
package com.ixnezo.clib;

import android.content.Context;

/**
 * A timer with a start time and a duration in minutes (65535 = no end).
 */
public abstract class PeriodTimer extends DevTimer {
	public int duration;
	public int ext_data_type;

	public PeriodTimer() {
		super();
	}

	public String getPeriodEditOnDesc(Context ctx) {
		return getEditOnDesc(ctx);
	}

	public String getPeriodEditOffDesc(Context ctx) {
		return getEditOffDesc(ctx);
	}
}
