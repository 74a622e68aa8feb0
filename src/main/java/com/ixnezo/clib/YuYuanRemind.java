package com.ixnezo.clib;

/**
 * getDefaultVlue sets remind_time in seconds, not milliseconds.
 */
public class YuYuanRemind {
	public int valid;
	public int    onoff;//提醒是否打开: 0关闭， 1 打开
	public int    remind_time;//提醒时间
}
