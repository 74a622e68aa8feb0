/*
 * Daily electricity statistics, which are usable only while is_info_valid is true.
 */
package com.ixnezo.clib;

/**
 * Electricity statistics by day.
 */
public class ElecDaysStatInfo {
	public boolean is_info_valid;
}
