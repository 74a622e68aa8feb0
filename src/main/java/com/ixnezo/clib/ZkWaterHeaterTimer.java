package com.ixnezo.clib;

/**
 * Three identical timer slots, each a pair of boolean flags plus start and end hour and minute
 * stored as signed bytes. Each numeric field therefore ranges from -128 to 127.
 */
public class ZkWaterHeaterTimer {
    public boolean timer1_valid;
    public boolean timer1_onoff;
    public byte timer1_hour;
    public byte timer1_min;
    public byte timer1_hour_end;
    public byte timer1_min_end;

    public boolean timer2_valid;
    public boolean timer2_onoff;
    public byte timer2_hour;
    public byte timer2_min;
    public byte timer2_hour_end;
    public byte timer2_min_end;

    public boolean timer3_valid;
    public boolean timer3_onoff;
    public byte timer3_hour;
    public byte timer3_min;
    public byte timer3_hour_end;
    public byte timer3_min_end;
}
