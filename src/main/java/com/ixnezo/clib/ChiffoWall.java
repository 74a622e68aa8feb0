/*
 * Carries a snapshot of a Chiffo unit's state in public fields and exposes static control calls.
 * Each call passes the handle h and its arguments unchanged to the matching CLib native method and
 * returns that method's int result. The fields are plain data with no logic. The constants
 * describe temperature, timer and pressure limits that nothing in this class checks, so callers
 * must keep values in range themselves.
 */
package com.ixnezo.clib;

public class ChiffoWall {
	public static final int CHIFFO_TEMPER_HEATER_MAX = 60;
	public static final int CHIFFO_TEMPER_HEATER_MIN = 25;
	public static final int CHIFFO_TEMPER_HEATER_RADITOR_MAX = 80;
	public static final int CHIFFO_TEMPER_HEATER_RADITOR_MIN = 30;
	public static final int CHIFFO_TEMPER_WATER_MAX = 65;
	public static final int CHIFFO_TEMPER_WATER_MIN = 35;
	/**
	 * The timer grid is CHIFFO_TIMER_DAYS_CNT days of CHIFFO_TIMER_SECTION_PER_DAY sections each,
	 * 7 × 8 = 56 sections in all.
	 */
	public static final int CHIFFO_TIMER_DAYS_CNT = 7;
	public static final int CHIFFO_TIMER_SECTION_PER_DAY = 8;
	public static final int CHIFFO_WATERPERSS_LEGAL_MAX_100 = 300;
	public static final int CHIFFO_WATERPERSS_LEGAL_MIN_100 = 100;
	public int cur_water_pressure;
	public int fault_code;
	public int heater_current_temp;
	public int heater_setting_temp;
	public boolean is_fan_working;
	public boolean is_fire_working;
	public boolean is_floor_heat_working;
	public boolean is_heater_mode_on;
	public boolean is_on;
	public boolean is_pump_working;
	public boolean is_radiator_working;
	public boolean is_water_mode_on;
	public boolean is_water_working;
	public int next_heat_time;
	public ChiffoDayTimer[] timer_info;
	public int water_current_temp;
	public int water_setting_temp;
	public static int ChiffoCtrlOnOff(int h, boolean onoff) {
		return CLib.ClChiffoCtrlOnoff(h, onoff);
	}

	public static int ChiffoCtrlWaterModeTemp(int h, int t) {
		return CLib.ClChiffoCtrlWaterModeTemp(h, t);
	}

	public static int ChiffoCtrlHeaterModeTemp(int h, int t) {
		return CLib.ClChiffoCtrlHeaterModeTemp(h, t);
	}

	public static int ChiffoCtrlMode(int h, boolean water_on_off, boolean heater_on_off) {
		return CLib.ClChiffoCtrlMode(h, water_on_off, heater_on_off);
	}

	/**
	 * Sends one day's sections for timer_day; neither the array length nor the day number is
	 * checked here before the call.
	 */
	public static int ChiffoCtrlTimer(int h, ChiffoSectionTimer oneday_timer[], int timer_day) {
		return CLib.ClChiffoCtrlTimer(h, oneday_timer, timer_day);
	}

	/**
	 * The is_add flag is passed straight through, so what it means for the direction of change
	 * rests on CLib.
	 */
	public static int ChiffoCtrlDecWaterModeTemper(int h, boolean is_add) {
		return CLib.ClChiffoCtrlDecWaterModeTemper(h, is_add);
	}

	public static int ChiffoCtrlDecHeaterModeTemper(int h, boolean is_add) {
		return CLib.ClChiffoCtrlDecHeaterModeTemper(h, is_add);
	}

	public static int ChiffoRefreshTimerByDay(int h, int timer_day) {
		return CLib.ClChiffoRefreshTimerByDay(h, timer_day);
	}

}
