package com.ixnezo.clib;

/**
 * 历史行程数量数据结构(转换)
 */
public class IndiaCarJourneyNum {
    /**
     * 日期.
     */
    public int date;
    /**
     * 历史行程数量.
     */
    public byte count;

}
