package com.ixnezo.clib;

/**
 * State of a Linkon thermostat.
 */
public class LinkonThermostatStat {
}
