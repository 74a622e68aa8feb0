/*
 * Wraps the list of bind-phone requests waiting on one device.
 */
package com.ixnezo.clib;

/**
 * Pending bind-phone requests of a device.
 */
public class BindPhone {
	public BindPhoneItem[] items;
}
