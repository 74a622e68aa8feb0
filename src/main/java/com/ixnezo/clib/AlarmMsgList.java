/*
 * Pairs a device sn with its alarm messages, kept oldest first.
 */
package com.ixnezo.clib;

/**
 * Alarm messages pushed for one device, oldest first.
 */
public class AlarmMsgList {
	public long dev_sn;
	public AlarmMsg[] msg;
}
