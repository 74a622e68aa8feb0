package com.ixnezo.clib;

/**
 * 请求历史行程具体数据时里程数据结构.
 */
public class IndiaCarJourneyIds {

    /**
     * 行程id信息.
     */
    public byte[] ids;
    
}
