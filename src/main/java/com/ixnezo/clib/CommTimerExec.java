/*
 * Holds when a timer fires next. The fields are meaningful only while next_valid is true, and
 * next_day uses the codes given in the class comment.
 */
package com.ixnezo.clib;

/**
 * Next run of a timer: day 0 = today, 1 = tomorrow, else a week day.
 */
public class CommTimerExec {
	public boolean next_valid;
	public byte next_day;
	public byte next_hour;
	public byte next_min;

	@Override
	public String toString() {
		return "[next_valid=" + next_valid + ", next_day=" + next_day + ", next_hour=" + next_hour
				+ ", next_min=" + next_min + "]";
	}
}
