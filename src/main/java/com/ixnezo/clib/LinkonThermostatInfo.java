/*
 * Wrapper holding a single LinkonThermostatStat in its public stat field.
 */
package com.ixnezo.clib;

public class LinkonThermostatInfo {
   public LinkonThermostatStat stat;
}
