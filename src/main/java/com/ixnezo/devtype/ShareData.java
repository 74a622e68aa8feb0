/*
 * Static holder for the DevTypeHelper; getDevTypeCallback returns null until setDevTypeCallback
 * has been called.
 */
package com.ixnezo.devtype;

/**
 * Holds the device type helper the application registers at start-up.
 */
public class ShareData {
	private static DevTypeHelper devTypeCallback;

	public static void setDevTypeCallback(DevTypeHelper helper) {
		devTypeCallback = helper;
	}

	public static DevTypeHelper getDevTypeCallback() {
		return devTypeCallback;
	}
}
