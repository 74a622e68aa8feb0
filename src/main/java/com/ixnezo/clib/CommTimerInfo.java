/*
 * Holds a device's common timer list and next-run times, and builds a one-line description of the
 * next power action for display. getTimerNextAction picks next_off when the device is on and
 * next_on when it is off, but only if that entry is marked valid. Otherwise it returns an empty
 * string.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.ixnezo.utils.TimeUtils;
import com.galmevo.airplug.R;

import java.util.Arrays;

public class CommTimerInfo {
	public final static int SF_MAX_COMMTIMERS=32;
    public CommTimer[] timer;
    public byte max_timer_count;
    public byte timer_next_count;
    public byte max_type_count;
    public byte[] id;
    public CommTimerExec next_temp_finish;
    public CommTimerExec next_temp_start;
    public CommTimerExec next_on;
    public CommTimerExec next_off;
    
    public byte next_start_min;//存没有在磁盘,常用的信息
    public byte next_start_hour;
    public byte next_start_day;
    public boolean next_start_valid;
    public byte next_finish_min;
    public byte next_finish_hour;
    public byte next_finish_day;
    public boolean next_finish_valid;
	public String getTimerNextAction(Context ctx, boolean power) {
		String time_str="";
		String day_str="";
		String action_str="";
		// Only the entry matching the current power state is read, so next_on is never touched
		// while power is true.
		if(power && next_off.next_valid) {
			// Hour 7, minute 5 formats as " 07:05" with a leading space. A next_day of 0 adds no
			// day label, 1 adds the tomorrow string, and other values add a weekday name.
			time_str=String.format(" %02d:%02d", next_off.next_hour, next_off.next_min);
			if(next_off.next_day == 0) {
				day_str = "";
			} else if(next_off.next_day == 1) {
				day_str = ctx.getString(R.string.e_plug_task_tomorrow);
			} else {
				day_str = TimeUtils.getWeekDay(ctx, next_off.next_day);
			}
			action_str=ctx.getString(R.string.state_off);
		} else if((!power) && next_on.next_valid) {
			time_str=String.format(" %02d:%02d", next_on.next_hour, next_on.next_min);
			if(next_on.next_day == 0) {
				day_str = "";
			} else if(next_on.next_day == 1) {
				day_str = ctx.getString(R.string.e_plug_task_tomorrow);
			} else {
				day_str = TimeUtils.getWeekDay(ctx, next_on.next_day);
			}
			action_str=ctx.getString(R.string.state_on);
		}
		return day_str+time_str+action_str;
	}
	public String toString() {
		return "CommTimerInfo [next_on=" + next_on + ", next_off=" + next_off
				+ ", next_temp_start=" + next_temp_start
				+ ", next_temp_finish=" + next_temp_finish + ", timer="
				+ Arrays.toString(timer) + "]";
	}
}
