/*
 * Holds the heater fields a caller can set, a subset of YijiaHeater's fields. It also names byte
 * bounds for the timer (0 to 24) and setpoint (5 to 45), and two temp_type codes.
 */
package com.ixnezo.clib;

public class YijiaHeaterSet {
	public static byte YIJIA_TIMER_MIN = 0;
	public static byte YIJIA_TIMER_MAX = 24;
	public static byte YIJIA_TEMP_MIN = 5;
	public static byte YIJIA_TEMP_MAX = 45;
	
	public static byte YIJIA_TEMP_CENTI = 0;
	public static byte YIJIA_TEMP_FAN = 1;

	public boolean onoff;
	public byte timer;
	public byte power;
	public boolean anion;
	public boolean child_lock;
	public byte temp_type;
	public byte temp_set;
}
