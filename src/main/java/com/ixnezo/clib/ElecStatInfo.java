/*
 * Monthly electricity totals split into peak, valley and normal, plus the daily windows that
 * define peak and valley.
 */
package com.ixnezo.clib;

/**
 * Electricity statistics by month and the peak/valley time windows.
 */
public class ElecStatInfo {
	public int[] month_peak;
	public int[] month_valley;
	public int[] month_normal;
	public TimeRange peak_time;
	public TimeRange valley_time;

	/** A window of the day: start in minutes from midnight and its length in minutes. */
	public static class TimeRange {
		/**
		 * Example: begin_minute 480 with last_minute 120 covers 08:00 to 10:00.
		 */
		public int begin_minute;
		public int last_minute;
	}
}
