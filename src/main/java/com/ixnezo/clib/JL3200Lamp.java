/*
 * Holds color, brightness and maximum brightness for the lamp as shorts.
 */
package com.ixnezo.clib;

//对应C_Bulb_Ctrl_Sta_s_IoT.handle.addtion 中的JL3200信息.
public class JL3200Lamp{
	public short color;
	public short bright;
	public short total_bright;//最大亮度
}
