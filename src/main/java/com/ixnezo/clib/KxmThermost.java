/*
 * Plain holder of on/off, mode, temperature, fan speed and energy fields.
 */
package com.ixnezo.clib;

public class KxmThermost {
	public boolean onoff;
	public byte mode;
	public byte setting_temp;
	public byte room_temp;
	public byte fan_speed;
	public boolean energy_cons;
	   
}
