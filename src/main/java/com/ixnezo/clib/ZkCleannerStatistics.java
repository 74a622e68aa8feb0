/*
 * An int time value paired with an array of samples, sized by whoever creates it.
 */
package com.ixnezo.clib;

public class ZkCleannerStatistics {
    public int time;
    public ZkCleannerSample[] items;
}
