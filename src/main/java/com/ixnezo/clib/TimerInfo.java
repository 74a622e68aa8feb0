/*
 * All timers of a device, plus the next on and off times; each set is meaningful only when its
 * effect flag is true.
 */
package com.ixnezo.clib;

/**
 * Timers of a device and the next on/off action they give (day 0 = today, 1 = tomorrow,
 * else a week day).
 */
public class TimerInfo {
	public DevTimer[] timers;
	public PeriodTimer[] period_timers;
	public boolean on_effect;
	public int next_on_day;
	public int next_on_hour;
	public int next_on_min;
	public boolean off_effect;
	public int next_off_day;
	public int next_off_hour;
	public int next_off_min;
}
