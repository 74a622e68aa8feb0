package com.ixnezo.clib;

/**
 * Plain holder for one lock history record; fields stay at their defaults until filled.
 */
public class HtlHistory {
    
    /**是否有效.*/
    public boolean is_valid;
    /**信息类型*/
    public byte info_type;
    /**对应用户ID.*/
    public short create_id;//对应用户id
    /**信息具体值*/
    public byte value;
    /**时间戳*/
    public int time_stamp; 
}
