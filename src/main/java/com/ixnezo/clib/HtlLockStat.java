/*
 * Holds the lock's switch state as a single boolean.
 */
package com.ixnezo.clib;

public class HtlLockStat {
	/** 锁开关*/
	public boolean onoff;
}
