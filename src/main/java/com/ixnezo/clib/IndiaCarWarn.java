/*
 * A holder for the car's warning limits and switches: speed, distance, trip and idle time,
 * voltage, report period, fence radius and centre, and braking level. toString lists every field.
 */
package com.ixnezo.clib;

/**
 * 报警信息(转换)
 */
public class IndiaCarWarn {
    /**
     * 报警开关.
     */
    public int onoff;
    /**
     * 最大车速.
     */
    public byte max_speed;
    /**
     * 时间.单位min.
     */
    public byte reset_time;
    /**
     * 最大行程.单位0.1km(即100米).
     */
    public short max_distance;
    /**
     * 最大行程时间.
     */
    public short max_time;
    /**
     * 最大怠速时间.
     */
    public short max_freerun_time;
    /**
     * 电池剩余电量.
     */
    public byte max_vol;
    /**
     * 上传速度.单位:s.
     */
    public byte report_period;
    /**
     * 电子围栏范围.
     */
    public byte geo_fencing_radius;
    /**
     * 自动升级开关.
     */
    public byte auto_upgrade_onoff;
    /**
     * 经度.
     */
    public LongiLatitude longitude;
    /**
     * 纬度.
     */
    public LongiLatitude latitude;
    /**
     * 急刹车默认限制等级.
     */
    public byte break_level;

    /**
     * Coordinates are appended through LongiLatitude's own toString, or "null" when unset. Byte
     * limits print signed, so a max_speed of 150 shows as -106.
     */
    @Override
    public String toString() {
        return "IndiaCarWarn [onoff=" + onoff + ", max_speed=" + max_speed + ", reset_time=" + reset_time
                + ", max_distance=" + max_distance + ", max_time=" + max_time + ", max_freerun_time=" + max_freerun_time
                + ", max_vol=" + max_vol + ", report_period=" + report_period + ", geo_fencing_radius="
                + geo_fencing_radius + ", auto_upgrade_onoff=" + auto_upgrade_onoff + ", longitude=" + longitude
                + ", latitude=" + latitude + ", break_level=" + break_level + "]";
    }
}
