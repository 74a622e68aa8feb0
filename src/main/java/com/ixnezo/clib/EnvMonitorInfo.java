/*
 * Weather snapshot for the device's city: conditions, temperature and air quality text.
 */
package com.ixnezo.clib;

/**
 * Weather of the device's city.
 */
public class EnvMonitorInfo {
	public String city;
	public String weather;
	public int temperature;
	public String air_quality;
}
