package com.ixnezo.clib;

/**
 * One time section of a Chiffo wall heater day timer.
 */
public class ChiffoSectionTimer {
}
