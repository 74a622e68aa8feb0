/*
 * One alarm entry pushed by a device, with its read flag, type, texts, device sn and timing in
 * seconds.
 */
package com.ixnezo.clib;

/**
 * One alarm message of a device. Times are in seconds.
 */
public class AlarmMsg {
	public int alarm_uuid;
	public boolean is_read;
	public int alarm_type;
	public String alarm_name;
	public String alarm_msg;
	public long dev_sn;
	public int alarm_time;
	public int alarm_duration;
}
