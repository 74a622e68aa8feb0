package com.ixnezo.clib;

/**
 * WAN settings of a common UDP device.
 */
public class CommWanConfig {
}
