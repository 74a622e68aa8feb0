package com.ixnezo.clib;

/**
 * A 24-hour line of samples (room temperature, humidity).
 */
public class Line24Hour {
}
