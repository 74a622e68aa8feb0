package com.ixnezo.clib;

/** \struct  BpThermostatTimer
 *	\brief   设备开关定时器信息
 */
public class BpThermostatTimer
{
	/**
	 * valid is a boolean, but onoff is kept as a raw byte like hour, mins and week.
	 */
	public boolean valid;
	public byte  hour;
	public byte  mins;
	public byte	 week;
	public byte  onoff;
}
