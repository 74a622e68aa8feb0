package com.ixnezo.clib;

/**
 * History records of a common UDP device.
 */
public class CommDevHistoryInfo {
}
