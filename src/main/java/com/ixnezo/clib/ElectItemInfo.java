package com.ixnezo.clib;

/**
 * One electricity counter (total, period or last-on).
 */
public class ElectItemInfo {
}
