/*
 * The door magnet's private RF data, holding its last alarm.
 */
package com.ixnezo.clib;

public class RFDoorMagnetInfo {
	public RFDoorAlarmInfo alarm_info;
}
