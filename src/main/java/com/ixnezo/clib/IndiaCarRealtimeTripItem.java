package com.ixnezo.clib;

/**
 * 实时行程详细信息.(转换)
 */
public class IndiaCarRealtimeTripItem {
    /**
     * 当前速度.
     */
    public byte speed;
    /**
     * 当前温度.
     */
    public byte temp;
    /**
     * 经度.
     */
    public LongiLatitude longitude;
    /**
     * 纬度.
     */
    public LongiLatitude latitude;
    /**
     * 电压.
     */
    public byte vol;
    /**
     * 车辆状态（bit0:点火状态;bit1:当前是否超速;）
     */
    public byte stat;
    
}
