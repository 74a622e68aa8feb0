package com.ixnezo.clib;

/**
 * 实时行程数据(转换)
 */
public class IndiaCarRealtimeTrip {
    /**
     * 上一行程起始索引.
     */
    public int last_start_idx;
    /**
     * 上一行程结束索引.
     */
    public int last_end_idx;
    /**
     * 实时行程数据项.
     * @see IndiaCarRealtimeTripItem
     */
    public IndiaCarRealtimeTripItem[] items;
    
}
