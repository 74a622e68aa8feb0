package com.ixnezo.clib;

/**
 * One common timer of a device.
 */
public class CommTimer {
}
