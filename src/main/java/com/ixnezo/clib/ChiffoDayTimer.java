package com.ixnezo.clib;

/**
 * Timers of one day of a Chiffo wall heater.
 */
public class ChiffoDayTimer {
}
