package com.ixnezo.clib;

/**
 * @ingroup IndiaCar
 * 历史里程数据头.(转换)
 */
public class IndiaCarHistoryHeader {
    /**
     * 数据头标签.
     */
    public int magic;
    /**
     * 数据包编号.
     */
    public byte id;
    /**
     * 上传包日期.
     */
    public int date;
    /**
     * 版本.
     */
    public byte ver;
    /**
     * 总类型种类.
     */
    public byte type;
    /**
     * 数据长度.
     */
    public int data_len;
    /**
     * 数据.
     */
    public byte[] data;
}
