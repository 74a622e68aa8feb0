/*
 * Fields of one oven command: the action code, mode and sub mode, time in minutes and seconds,
 * fire levels, fan temperature and food weight.
 */
package com.ixnezo.clib;

/**
 * One oven command as sent by CLib.ClJsWaveSetting. action: 0 = not sent (saved only),
 * 1 = start or resume, 2 = pause, 3 = cancel (same codes as JsWaveOven.JS_UACT_*).
 */
public class JsVaveSetting {
	public byte action;
	public byte work_mode;
	public byte work_sub_mode;
	public byte work_min;
	public byte work_sec;
	public byte wave_fire;
	public byte barbecue_fire;
	public byte hot_fan_temp;
	public short food_weight;
}
