package com.ixnezo.clib;

/**
 * DHCP server settings of a common UDP device.
 */
public class CommDhcpConfig {
}
