package com.ixnezo.clib;

/**
 * Access point settings of a common UDP device.
 */
public class CommApConfig {
}
