/*
 * Snapshot of an air-plug's switch, mode, set and room temperature, wind settings and supported
 * adjustments, as the library fills it.
 */
package com.ixnezo.clib;

/**
 * Air-plug (air conditioner socket) state. mode: 0 auto, 1 cool, 2 dry, 3 fan, 4 heat.
 */
public class AirPlug {
	public boolean onoff;
	public int mode;
	public int temp;
	public int wind;
	public int wind_direct;
	public int room_temp;
	public boolean smart_on_enable;
	public boolean is_support_param_ajust;
	public boolean is_support_room_temp_ajust;
}
