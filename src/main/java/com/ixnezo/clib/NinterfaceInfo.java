package com.ixnezo.clib;

/**
 * One network interface (WAN or LAN) of a slave.
 */
public class NinterfaceInfo {
}
