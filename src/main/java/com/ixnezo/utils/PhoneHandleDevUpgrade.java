/*
 * Tracks one device's upgrade state and two percentage counters for display. No code in this class
 * moves the state away from idle. filterEvent resets the state and counters only when the event
 * concerns this device and the device is offline.
 */
package com.ixnezo.utils;

import android.content.Context;

import com.ixnezo.clib.DevInfo;

/**
 * 手机给设备升级的进度：状态 0 空闲，1 手机下载升级包，3 设备升级中；进度为百分比。
 * 本应用的设备库没有升级事件（见 filterEvent），所以一直是空闲。
 */
public class PhoneHandleDevUpgrade {
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_UPGRADING = 3;

	private DevInfo dev;
	private int status = STATUS_IDLE;
	private int downProcess;
	private int process;

	public PhoneHandleDevUpgrade(Context context, DevInfo dev) {
		this.dev = dev;
	}

	/** 设备信息更新后换成新的设备对象 */
	public void refreshUpInfo(DevInfo dev) {
		this.dev = dev;
	}

	/** 库事件：没有升级事件，设备离线时进度回到空闲 */
	public void filterEvent(int event, int objHandle, int errNo, String vendorId) {
		if (dev != null && dev.handle == objHandle && !dev.is_online) {
			status = STATUS_IDLE;
			downProcess = 0;
			process = 0;
		}
	}

	public int getCurrentStatus() {
		return status;
	}

	public int getDownProcess() {
		return downProcess;
	}

	public int getProcess() {
		return process;
	}
}
