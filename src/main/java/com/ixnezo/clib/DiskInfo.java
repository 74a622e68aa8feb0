package com.ixnezo.clib;

/**
 * Disk state of a slave.
 */
public class DiskInfo {
}
