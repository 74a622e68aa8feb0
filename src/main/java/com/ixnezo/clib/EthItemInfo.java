/*
 * One Ethernet port, where an ip of 0 means it is not configured.
 */
package com.ixnezo.clib;

/**
 * One Ethernet port; ip 0 = not configured.
 */
public class EthItemInfo {
	public int ip;
}
