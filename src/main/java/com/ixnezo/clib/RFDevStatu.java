/*
 * An RF slave's state. dev_priv_data must be cast by dev_type, following the class comment.
 */
package com.ixnezo.clib;

/**
 * State of an RF slave. dev_type 2 = door lock (dev_priv_data is RFDoorLockInfo),
 * 3 = door magnet (RFDoorMagnetInfo).
 */
public class RFDevStatu {
	public int dev_type;
	public Object dev_priv_data;
}
