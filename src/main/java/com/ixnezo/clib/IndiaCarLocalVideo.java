package com.ixnezo.clib;

/**
 * 本地设备视频信息数据.
 */
public class IndiaCarLocalVideo {
    /**
     * 错误信息
     */
    public byte errcode;
    /**
     * 设备IP.
     */
    public int ip;
    /**
     * 设备端口.
     */
    public int port;
    /**
     * 录像日期-年.
     */
    public int year;
    /**
     * 录像日期-月.
     */
    public int month;
    /**
     * 录像日期-日.
     */
    public int day;
    /**
     * 视频名称列表.用于同一类型不同时间录像.
     */
    public int[] name_list;
    
}
