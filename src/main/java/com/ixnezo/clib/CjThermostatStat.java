package com.ixnezo.clib;

/**
 * Temperature fields are Java bytes, so they are signed and hold -128 to 127.
 */
public class CjThermostatStat {
    public byte defrost_temp;        //chu shuang wen du
    public byte fault;
    public byte flag;
    public byte inside_temp;//rm temp
    public byte inside_temp1;
    public boolean is_heat;
    public byte key_lock;
    public byte manual_temp;
    public byte mode;
    public byte outside_temp;        //wen du he shi      //wen du kong zhi
    public byte outside_temp1;       //shi du he wen        //wen du kong zhi
    /**
     * outtime_hour is a short, unlike the byte fields, so hour counts above 127 fit.
     */
    public short outtime_hour;
    public byte outtime_min;
    public byte overtemp;            //guo re bao hu wendu
    public byte overtemp_allowance;  //guo re bao hu hui cha
    public byte power;
    public byte set_temp;
    public byte set_temp_lower_limit;
    public byte set_temp_upper_limit;
    public byte stat;
    public byte temp_adjust;         //wen du tiao zheng
    public byte temp_allowance;      //wen du hui cha
    public byte time;
    public byte timer_week;
    public byte ver;
    public byte week;
}
