/*
 * Wraps the error items a device has pushed.
 */
package com.ixnezo.clib;

/**
 * Error records a device pushed.
 */
public class DevErrInfo {
	public DevErrItem[] push_err_items;
}
