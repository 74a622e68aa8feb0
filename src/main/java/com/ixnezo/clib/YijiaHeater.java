/*
 * Holds a heater's reported state: power on/off, timer, process level, current temperature, power
 * level, anion and child-lock flags, error code, and temperature unit and setpoint. Byte constants
 * name the process and power levels.
 */
package com.ixnezo.clib;

public class YijiaHeater {
	public static byte YIJIA_PROCESS_NONE = 0; // 停止
	public static byte YIJIA_PROCESS_SLOW = 1; // 缓
	public static byte YIJIA_PROCESS_FAST = 2; // 急
	
	public static byte YIJIA_POWER_LOW = 0;
	public static byte YIJIA_POWER_HIGH = 1;

	public static byte YIJIA_OFF_TIMER = 0;
	public static byte YIJIA_OFF_TEMP = 26;
	
	public boolean onoff;
	public byte timer;
	public byte process;
	public short temp_now;
	public byte power;
	public boolean anion;
	public boolean child_lock;
	public byte err_code;
	public byte temp_type;
	public byte temp_set;
}
