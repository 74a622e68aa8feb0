package com.ixnezo.clib;

/**
 * One client on a slave's LAN.
 */
public class LanClient {
}
