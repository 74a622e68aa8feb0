package com.ixnezo.clib;

/**
 * 存储信息.
 */
public class IndiaCarStoreStat {
    /**
     * tf卡剩余容量.
     */
    public short tf_left;
    /**
     * tf卡总容量.
     */
    public short tf_total;
    /**
     * fl总空间.
     */
    public short flash_total;
    
}
