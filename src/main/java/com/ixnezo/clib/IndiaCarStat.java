package com.ixnezo.clib;

/**
 * 汽车运行信息.(转换)
 */
public class IndiaCarStat {
    /**
     * id.
     */
    public short id;
    /**
     * 开始小时.
     */
    public byte start_hour;
    /**
     * 开始分钟.
     */
    public byte start_min;
    /**
     * 行驶时间.单位min.
     */
    public short total_time;
    /**
     * 行驶里程.单位100m.
     */
    public short total_distance;
    /**
     * 怠速时间.单位min.
     */
    public short runfree_time;
    /**
     * 电压.
     */
    public byte power;
    /**
     * 引擎状态.
     */
    public byte engine_stat;
    /**
     * 是否怠速状态.
     */
    public byte is_runfree;
    /**
     * 当前车速.
     */
    public byte speed_now;
    /**
     * 平均车速.
     */
    public byte speed_avg;
    /**
     * 最大车速.
     */
    public byte speed_max;
    /**
     * 电池剩余电量.
     */
    public byte vol;
    /**
     * 当前华氏度.
     */
    public byte temp_now_fahrenheit;
    /**
     * 当前摄氏度.
     */
    public byte temp_now_degree;
    /**
     * 平均华氏度.
     */
    public byte temp_avg_fahrenheit;
    /**
     * 平均摄氏度.
     */
    public byte temp_avg_degree;
    /**
     * 最大华氏度.
     */
    public byte temp_max_fahrenheit;
    /**
     * 最大摄氏度.
     */
    public byte temp_max_degree;
    /**
     * 经度.
     */
    public LongiLatitude longitude;

    /**
     * 纬度.
     */
    public LongiLatitude latitude;

}
