/*
 * The door lock's private RF data, holding its last alarm.
 */
package com.ixnezo.clib;

public class RFDoorLockInfo {
	public RFDoorAlarmInfo alarm_info;
}
