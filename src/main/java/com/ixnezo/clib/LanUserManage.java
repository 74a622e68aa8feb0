package com.ixnezo.clib;

/**
 * LAN users of a common UDP device.
 */
public class LanUserManage {
}
