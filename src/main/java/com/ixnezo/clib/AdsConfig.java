/*
 * Seven short configuration values, held as plain data for the Aodesheng device state.
 */
package com.ixnezo.clib;

/**
 * 设备的配置数据
 */
public class AdsConfig
{
	public short sys_clock_time;
	public short first_start_time;
	public short first_end_time;
	public short second_start_time;
	public short second_end_time;
	public short defrost_time;
	public short defrost_tmp;
}
