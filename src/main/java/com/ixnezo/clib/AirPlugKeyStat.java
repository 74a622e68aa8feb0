/*
 * A byte-sized key-state snapshot built from an AirPlug, with the power flag inverted so that 0
 * means on and 1 means off.
 */
package com.ixnezo.clib;

import android.support.annotation.NonNull;

public class AirPlugKeyStat {
	public byte onoff	;	//0表示打开状态  1为关闭状态
	public byte mode	;	//0为自动，1为制冷，2为除湿，3为送风，4为制热
	public byte temp	;	//16-30度
	public byte wind	;
	public byte wind_direct	;	//0表示关闭  1表示开左 2表示开右  3表示开两边
	public byte key;
	public AirPlugKeyStat() {}
	public AirPlugKeyStat(@NonNull AirPlug airPlug) {
		// An AirPlug that is on maps to 0 and one that is off maps to 1; key always starts at 0.
		onoff = (byte) (airPlug.onoff ? 0 : 1);
		mode = (byte) airPlug.mode;
		temp = (byte) airPlug.temp;
		wind = (byte) airPlug.wind;
		wind_direct = (byte) airPlug.wind_direct;
		key = 0;
	}
}
